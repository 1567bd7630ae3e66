/*
 * Opens the shake sensitivity seek bar with a maximum of 8. The bar position is the stored value
 * minus one, and the stored value defaults to 8.
 */
package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class ShakeSensitivityPreferenceListener implements Preference.OnPreferenceClickListener {
    final viewStart activity;

    ShakeSensitivityPreferenceListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        int sensitivity = this.activity.prefs.getInt("key_triggermethodspecificsettings_shake_sensitivity", 8) - 1;
        this.activity.dialogs.buildSeekBarDialog(this.activity, this.activity.getResources().getString(R.string.triggermethod_shakesens), sensitivity, 8, new ShakeSensitivitySeekBarListener(this), true).show();
        // The label is set after the dialog is built and shows the stored value over 9, so a
        // stored 8 gives 8/9 = 88.8%, shown as 88%.
        this.activity.dialogs.valueText.setText(String.valueOf((int) ((((double) (sensitivity + 1)) / 9.0d) * 100.0d)) + "%");
        return true;
    }
}
