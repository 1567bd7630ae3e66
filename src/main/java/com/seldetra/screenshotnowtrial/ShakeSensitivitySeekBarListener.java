/*
 * When the thumb is released, stores the bar position plus one as the shake sensitivity. It shows
 * that value as a percentage of 9 in both the dialog label and the preference summary, then tells
 * a running capture service to reload the sensitivity.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class ShakeSensitivitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ShakeSensitivityPreferenceListener preferenceListener;

    ShakeSensitivitySeekBarListener(ShakeSensitivityPreferenceListener shakeSensitivityPreferenceListener) {
        this.preferenceListener = shakeSensitivityPreferenceListener;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Adding one undoes the minus one in ShakeSensitivityPreferenceListener, so position 0
        // stores 1 and the stored value is never 0.
        int progress = seekBar.getProgress() + 1;
        try {
            this.preferenceListener.activity.prefs.putInt("key_triggermethodspecificsettings_shake_sensitivity", progress);
            // The percentage is truncated: position 4 stores 5, and 5/9 is 55.5%, shown as 55%;
            // position 8 stores 9 and shows 100%.
            int percent = (int) ((((double) progress) / 9.0d) * 100.0d);
            this.preferenceListener.activity.dialogs.valueText.setText(String.valueOf(percent) + "%");
            this.preferenceListener.activity.shakeSensPref.setSummary(String.valueOf(percent) + "%");
            if (this.preferenceListener.activity.captureService != null) {
                this.preferenceListener.activity.captureService.refreshShakeSensitivity();
            }
        } catch (Exception e) {
        }
    }
}
