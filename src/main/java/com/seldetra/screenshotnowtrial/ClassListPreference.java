package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.util.AttributeSet;

public class ClassListPreference extends android.preference.ListPreference {
        
	String emptySummary = "";
	
    public ClassListPreference(Context context) {
        this(context, null);
    }

    public ClassListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public final void setEmptySummary(String es)
    {
    	emptySummary = es;
    }

    /**
     * The summary pattern is filled with the label of the selected entry. While the value matches
     * no entry, emptySummary is shown.
     */
    @Override
    public CharSequence getSummary() {
    	CharSequence result=emptySummary;
    	
    	CharSequence entry = getEntry();
    	CharSequence summary = super.getSummary();
        if(entry != null && summary != null) {
            result= String.format(summary.toString(), entry);
        }
        return result;
    }
    
    public void setValue(String value) {
        super.setValue(value);
        // Redraw so the summary follows the new value.
        notifyChanged();
    }

}
