/*
 * When the thumb is released, saves 255 minus the bar position as the overlay value. It shows the
 * position as a percentage in both the dialog label and the preference summary, then asks a
 * running capture service to redraw its overlay.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class OverlayTransparencySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final OverlayTransparencyPreferenceListener preferenceListener;

    OverlayTransparencySeekBarListener(OverlayTransparencyPreferenceListener overlayTransparencyPreferenceListener) {
        this.preferenceListener = overlayTransparencyPreferenceListener;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        try {
            // The second inversion keeps storage opposite to the bar, so position 75 stores 180
            // again.
            this.preferenceListener.activity.prefs.putInt("key_triggermethodspecificsettings_overlay_transp", 255 - progress);
            // The percentage is truncated: 75/255 is 29.4%, shown as 29%, and 255 shows as 100%.
            int percent = (int) ((((double) progress) / 255.0d) * 100.0d);
            this.preferenceListener.activity.dialogs.valueText.setText(String.valueOf(percent) + "%");
            this.preferenceListener.activity.overlayTranspPref.setSummary(String.valueOf(percent) + "%");
            if (this.preferenceListener.activity.captureService != null) {
                this.preferenceListener.activity.captureService.refreshOverlay();
            }
        } catch (Exception e) {
        }
    }
}
