package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Maps the shown label to its value through the shared index of orientationLabels and
 * orientationValues, then saves and applies it.
 */
final class OrientationSelectListener implements AdapterView.OnItemSelectedListener {
    OrientationSelectListener(ScreenshotDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        TextView textView = (TextView) view;

        // If no label matches, neither the preference nor orientation changes.
        for(int i = 0; i < dialogs.orientationLabels.length; ++i) {
            if(dialogs.orientationLabels[i].equals(textView.getText())) {
                String orientationValue = dialogs.orientationValues[i];
                this.dialogs.preferences.putString("fastedit_combine_orientation", orientationValue);
                dialogs.orientation = orientationValue;
                break;
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    final ScreenshotDialogs dialogs;
}
