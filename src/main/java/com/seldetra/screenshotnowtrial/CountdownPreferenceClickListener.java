/*
 * Opens the countdown seek bar dialog. The dialog's maximum comes from the timeout preference but
 * is raised to at least 3.
 */
package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class CountdownPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final viewStart activity;

    CountdownPreferenceClickListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        try {
            int value = this.activity.prefs.getInt("key_triggermethods_countdown", 3);
            int timeout = this.activity.prefs.getInt("key_triggermethods_timeout", 3);
            // For example, a timeout of 1 gives a maximum of 3, and a timeout of 5 gives 5.
            int defEndTime = timeout < 3 ? 3 : timeout;
            // A stored countdown above the maximum is lowered and saved back, so a countdown of 10
            // with a timeout of 5 becomes 5 before the dialog opens.
            if (value > defEndTime) {
                this.activity.prefs.putInt("key_triggermethods_countdown", defEndTime);
                value = defEndTime;
            }
            this.activity.dialogs.buildSeekBarDialog(this.activity, this.activity.getResources().getString(R.string.triggermethod_countdownlastseconds), value, defEndTime, new CountdownSeekBarListener(this), false).show();
        } catch (Exception e) {
        }
        // The click counts as handled even if the dialog failed to open and the exception was
        // swallowed.
        return true;
    }
}
