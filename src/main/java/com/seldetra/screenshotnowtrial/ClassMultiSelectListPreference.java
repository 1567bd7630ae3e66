package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A ListPreference whose value holds several entry values joined by "###". For example, "a###c"
 * means the first and third of entry values a, b, c are checked.
 */
public class ClassMultiSelectListPreference extends ListPreference {

        boolean[] checkedItems;
        
		String emptySummary = "";

		/**
		 * The summary pattern as set. ListPreference.getSummary already formats it with
		 * getEntry(), which is null for a "###"-joined value, so getSummary formats this copy.
		 */
		String summaryPattern;

        public ClassMultiSelectListPreference(Context context) {
                super(context);
        }

        public ClassMultiSelectListPreference(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        @Override
        protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
                CharSequence[] entryValues = getEntryValues();
                CharSequence[] entries = getEntries();
                if ((entries == null) || (entryValues == null)
                                || (entries.length != entryValues.length)) {
                        throw new IllegalStateException(
                                        "ListPreference requires an entries array and an entryValues array which are both the same length");
                }
                // A fresh all-false array each time the dialog opens, so only the saved values end
                // up checked.
                checkedItems = new boolean[entryValues.length];
                restoreChecked();
                MultiChoiceListener multiChoiceListener = new MultiChoiceListener(
                        this);
                builder.setMultiChoiceItems(entries, checkedItems, multiChoiceListener);
        }

        /**
         * Goes through the list of currently saved values and sets those to true.
         * 
         * this does not uncheck items
         */
        private void restoreChecked() {
                CharSequence[] vals = getEntryValues();
                
                //saved values from last time
                String str = getValue();
                String[] values = null;
                if (!"".equals(str) && str != null) {
                        // Saved values that match no entry value are skipped.
                        values = str.split("###");
                }
                if (values != null) {
                        for (int i = 0; i < values.length; i++) {
                                String val = values[i].trim();
                                for (int j = 0; j < vals.length; j++) {
                                        if (vals[j].equals(val)) {
                                                checkedItems[j] = true;
                                                break;
                                        }
                                }
                        }
                }
        }
        
        @Override
        public void setSummary(CharSequence summary) {
                super.setSummary(summary);
                summaryPattern = summary == null ? null : summary.toString();
        }

        public final void setEmptySummary(String es)
        {
        	emptySummary = es;
        }
        
        @Override
        public CharSequence getSummary() {
        	CharSequence result=emptySummary;
        	
        	CharSequence value = getValue();
        	CharSequence summary = summaryPattern;
            // An empty value shows emptySummary, like a missing one.
            if(value != null && summary != null && !value.equals("")) {
			String labels="";
			String[] selectedValues=value.toString().split("###");
			CharSequence[] entryValues = getEntryValues();
			CharSequence[] entries = getEntries();
			int x=0;
			int i=0;					
				for(x=0;x<selectedValues.length;x++){
				for(i=0;i<entryValues.length;i++){
					if(selectedValues[x].equals(entryValues[i].toString())){										
						labels+=entries[i]+", ";
						break;
					}
				}
			}
			// Drops the trailing ", " after the last label.
			if(labels.length()>2){
				labels=labels.substring(0, labels.length()-2);
			}
            	result= String.format(summary.toString(), labels);
            }
            return result;
        }
        
        

        @Override
        protected void onDialogClosed(boolean positiveResult) {
                CharSequence[] entryValues = getEntryValues();
                if (positiveResult && entryValues != null) {
                        // Values are written in entryValues order, not in the order they were
                        // checked.
                        StringBuffer value = new StringBuffer();
                        for (int i = 0; i < entryValues.length; i++) {
                                // checkedItems is sized in onPrepareDialogBuilder, which runs
                                // before the dialog can close.
                                if (checkedItems[i] == true) {
                                        value.append(entryValues[i]).append("###");
                                }
                        }

                        // The listener receives the buffer with the trailing "###" still attached.
                        if (callChangeListener(value)) {
                                String val = value.toString();
                                if (val.length() > 0) {
                                        // Cuts the last "###". With nothing checked the value
                                        // stays "", which getSummary treats as empty.
                                        val = val.substring(0, val.length() - 3);
                                }
                                setValue(val);
                        }
                }
        }
        
        
        public void setValue(String value){
            super.setValue(value);
            notifyChanged();
        }
}
