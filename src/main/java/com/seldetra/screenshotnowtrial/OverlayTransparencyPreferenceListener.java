/*
 * Opens a seek bar with a maximum of 255 for overlay transparency. The stored value runs the other
 * way, so the bar starts at 255 minus it; for example, the default of 180 opens at 75.
 */
package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class OverlayTransparencyPreferenceListener implements Preference.OnPreferenceClickListener {
    final viewStart activity;

    OverlayTransparencyPreferenceListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        this.activity.dialogs.buildSeekBarDialog(this.activity, this.activity.getResources().getString(R.string.general_transparency), 255 - this.activity.prefs.getInt("key_triggermethodspecificsettings_overlay_transp", 180), 255, new OverlayTransparencySeekBarListener(this), true).show();
        return true;
    }
}
