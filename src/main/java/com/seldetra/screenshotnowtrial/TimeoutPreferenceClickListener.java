/*
 * When the timeout preference is clicked, opens a seek bar dialog starting at the saved timeout
 * (default 3), passing 100 and a TimeoutSeekBarListener.
 */
package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class TimeoutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final viewStart activity;

    TimeoutPreferenceClickListener(viewStart activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int timeout = this.activity.prefs.getInt("key_triggermethods_timeout", 3);
        this.activity.dialogs.buildSeekBarDialog(this.activity, this.activity.getResources().getString(R.string.triggermethod_timeout), timeout, 100, new TimeoutSeekBarListener(this), false).show();
        // Returning true marks the click as handled.
        return true;
    }
}
