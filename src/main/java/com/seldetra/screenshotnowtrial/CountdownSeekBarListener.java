/*
 * Seek bar callback for the countdown dialog. It acts only when the user releases the thumb: it
 * saves the position as the countdown in seconds, then updates the preference summary and the
 * dialog's value label.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class CountdownSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CountdownPreferenceClickListener preferenceListener;

    CountdownSeekBarListener(CountdownPreferenceClickListener countdownPreferenceClickListener) {
        this.preferenceListener = countdownPreferenceClickListener;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The position is stored unchanged, so 0 is a valid value and means the countdown is off.
        int progress = seekBar.getProgress();
        this.preferenceListener.activity.prefs.putInt("key_triggermethods_countdown", progress);
        // There are three summaries: 0 shows the disabled text, 1 uses the singular second word,
        // and any other value uses the plural. For example, 4 gives the countdown label, then ": 4
        // ", then the seconds word.
        if (progress == 0) {
            this.preferenceListener.activity.countdownPref.setSummary(this.preferenceListener.activity.getResources().getString(R.string.general_disabled));
        } else if (progress == 1) {
            this.preferenceListener.activity.countdownPref.setSummary(this.preferenceListener.activity.getResources().getString(R.string.triggermethod_countdownlast) + ": " + progress + " " + this.preferenceListener.activity.getResources().getString(R.string.general_second));
        } else {
            this.preferenceListener.activity.countdownPref.setSummary(this.preferenceListener.activity.getResources().getString(R.string.triggermethod_countdownlast) + ": " + progress + " " + this.preferenceListener.activity.getResources().getString(R.string.general_seconds));
        }
        // valueText is the label of the dialog built by buildSeekBarDialog, and it shows the bare
        // number.
        this.preferenceListener.activity.dialogs.valueText.setText(String.valueOf(progress));
    }
}
