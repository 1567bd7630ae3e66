package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class AudioSensitivitySeekListener implements SeekBar.OnSeekBarChangeListener {
	final AudioSensitivityPreferenceListener start;

	AudioSensitivitySeekListener(AudioSensitivityPreferenceListener audiosensitivitypreferencelistener) {
		this.start = audiosensitivitypreferencelistener;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int i, boolean forwhat) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Saved only when the drag ends, shifted back into 1–1000. For example, progress 499
		// stores 500 and shows 50%.
		int val1 = seekBar.getProgress() + 1;
		try {
			this.start.start.prefs.putInt("key_triggermethodspecificsettings_audio_sensitivity", val1);
			int val2 = (int) (((double) val1 / 1000.0d) * 100.0d);
			this.start.start.dialogs.valueText.setText(String.valueOf(val2) + "%");
			this.start.start.audioSensPref.setSummary(String.valueOf(val2) + "%");
			// After the value is saved, a bound service is told to start its audio trigger again.
			if (this.start.start.captureService != null) {
				this.start.start.captureService.startAudioTrigger();
			}
		} catch (Exception e) {
		}
	}
}
