/*
 * Maps the spinner row the user picks back to a stored value. The row text is looked up in
 * colorSwitchNames, and the entry at the same index in colorSwitchValues is saved to the temporary
 * preference and to colorSwitch.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SwitchColorsListener implements android.widget.AdapterView.OnItemSelectedListener {
    final DialogFactory factory;

    SwitchColorsListener(DialogFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        TextView textView = (TextView) view;
        for (int i = 0; i < this.factory.colorSwitchNames.length; i++) {
            // The selected view is cast to TextView. The first matching name wins, and with no
            // match nothing changes.
            if (this.factory.colorSwitchNames[i].equals(textView.getText())) {
                String s = this.factory.colorSwitchValues[i];
                this.factory.settings.putString("fastedit_switchcolors_temp", s);
                this.factory.colorSwitch = s;
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
