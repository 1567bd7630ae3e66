package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Maps the shown label to its value through the shared index of combineNames and
 * combineValues, then saves and applies it.
 */
final class OrientationSelectListener implements AdapterView.OnItemSelectedListener {
    OrientationSelectListener(DialogFactory dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        TextView textView = (TextView) view;

        // If no label matches, neither the preference nor combineOrientation changes.
        for(int i = 0; i < dialogs.combineNames.length; ++i) {
            if(dialogs.combineNames[i].equals(textView.getText())) {
                String orientationValue = dialogs.combineValues[i];
                this.dialogs.settings.putString("fastedit_combine_orientation", orientationValue);
                dialogs.combineOrientation = orientationValue;
                break;
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    final DialogFactory dialogs;
}
