/*
 * Saves the trigger timeout picked on the seek bar and keeps the countdown no larger than it. Only
 * onStopTrackingTouch acts, so dragging writes nothing until the touch ends; it then updates the
 * dialog's value text and both preference summaries.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class TimeoutSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final TimeoutPreferenceClickListener parent;

    TimeoutSeekBarListener(TimeoutPreferenceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar){
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar){
        // The seek bar position is used directly as a number of seconds.
        int progress = seekBar.getProgress();
        // Any exception below is ignored, though the timeout may already have been saved by then.
        try {
            this.parent.activity.prefs.putInt("key_triggermethods_timeout", progress);
            // A timeout of 0 disables the countdown preference.
            if (progress == 0) {
                this.parent.activity.countdownPref.setEnabled(false);
            } else {
                this.parent.activity.countdownPref.setEnabled(true);
            }
            // The countdown (default 3) is clamped to the timeout. For example, timeout 2 with
            // countdown 3 saves countdown 2 and sets its summary to "…: 2 <seconds>". A countdown
            // already within the timeout is left as is, with its summary unchanged.
            if (this.parent.activity.prefs.getInt("key_triggermethods_countdown", 3) > progress) {
                this.parent.activity.prefs.putInt("key_triggermethods_countdown", progress);
                // The same 0 / 1 / more pattern as the timeout summary: disabled, singular word,
                // plural word.
                if (progress == 0) {
                    this.parent.activity.countdownPref.setSummary(this.parent.activity.getResources().getString(R.string.general_disabled));
                } else if (progress == 1) {
                    this.parent.activity.countdownPref.setSummary(this.parent.activity.getResources().getString(R.string.triggermethod_countdownlast) + ": " + progress + " " + this.parent.activity.getResources().getString(R.string.general_second));
                } else {
                    this.parent.activity.countdownPref.setSummary(this.parent.activity.getResources().getString(R.string.triggermethod_countdownlast) + ": " + progress + " " + this.parent.activity.getResources().getString(R.string.general_seconds));
                }
            }
            this.parent.activity.dialogs.valueText.setText(String.valueOf(progress));
            // Example: progress 1 gives "<timeout>: 1 <second>", and progress 5 gives "<timeout>:
            // 5 <seconds>".
            if (progress == 0) {
                this.parent.activity.timeoutPref.setSummary(this.parent.activity.getResources().getString(R.string.general_disabled));
            } else if (progress == 1) {
                this.parent.activity.timeoutPref.setSummary(this.parent.activity.getResources().getString(R.string.triggermethod_timeout) + ": " + progress + " " + this.parent.activity.getResources().getString(R.string.general_second));
            } else {
                this.parent.activity.timeoutPref.setSummary(this.parent.activity.getResources().getString(R.string.triggermethod_timeout) + ": " + progress + " " + this.parent.activity.getResources().getString(R.string.general_seconds));
            }
        } catch (Exception e) {
        }
    }
}
