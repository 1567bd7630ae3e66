/*
 * Saves the audio sensitivity chosen on the seek bar once the user lets go, then updates the
 * dialog label and preference summary with the percentage and restarts the service's audio trigger
 * if the service is bound.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class AudioSensitivitySeekListener implements SeekBar.OnSeekBarChangeListener {
	final AudioSensitivityPreferenceListener preferenceListener;

	AudioSensitivitySeekListener(AudioSensitivityPreferenceListener audioSensitivityPreferenceListener) {
		this.preferenceListener = audioSensitivityPreferenceListener;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Only the release is handled, so dragging neither saves nor restarts anything; bar values
		// 0..999 map to 1..1000, e.g. 499 stores 500 and shows 50%.
		int sensitivity = seekBar.getProgress() + 1;
		try {
			this.preferenceListener.activity.prefs.putInt("key_triggermethodspecificsettings_audio_sensitivity", sensitivity);
			int percent = (int) (((double) sensitivity / 1000.0d) * 100.0d);
			this.preferenceListener.activity.dialogs.valueText.setText(String.valueOf(percent) + "%");
			this.preferenceListener.activity.audioSensPref.setSummary(String.valueOf(percent) + "%");
			if (this.preferenceListener.activity.captureService != null) {
				this.preferenceListener.activity.captureService.startAudioTrigger();
			}
		} catch (Exception e) {
		}
	}
}
