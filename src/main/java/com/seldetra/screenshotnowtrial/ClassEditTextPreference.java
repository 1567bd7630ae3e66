package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.util.AttributeSet;

public class ClassEditTextPreference extends android.preference.EditTextPreference
{
	String emptySummary = "";
	
    public ClassEditTextPreference(Context context) {
        this(context, null);
    }

    public ClassEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stored summary is a format pattern filled with the current text. Without text or a
     * summary, emptySummary is returned.
     */
    @Override
    public CharSequence getSummary() {
    	CharSequence result=emptySummary;
    	CharSequence value = getText();
    	CharSequence summary = super.getSummary();
        if(value != null && summary != null) {
        	result= String.format(summary.toString(), value);
        }
        return result;
    }
    
    public void setText(String text) {
        super.setText(text);
        // Makes the shown summary refresh after the text changes.
        notifyChanged();
    }

}
