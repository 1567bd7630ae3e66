/*
 * Opens a seek-bar dialog when the audio sensitivity preference is tapped, starting it from the
 * stored value and showing that value as a percentage; AudioSensitivitySeekListener saves the new
 * value when the user releases the bar.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.preference.Preference;

final class AudioSensitivityPreferenceListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	AudioSensitivityPreferenceListener(viewStart viewstart) {
		this.activity = viewstart;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// The seek listener stores progress plus one, so one is taken off here; the default 180
		// gives progress 179.
		int progress = activity.prefs.getInt("key_triggermethodspecificsettings_audio_sensitivity", 180) - 1;
		String dialogTitle = activity.getResources().getString(R.string.triggermethod_audiosens);
		AlertDialog.Builder dialogBuilder = activity.dialogs.buildSeekBarDialog(activity, dialogTitle, progress, 999, new AudioSensitivitySeekListener(this), true);
		dialogBuilder.show();
		// Progress 179 gives (179 + 1) / 1000 * 100 = 18, shown as 18%.
		activity.dialogs.valueText.setText(String.valueOf((int) (((double) (progress + 1) / 1000.0d) * 100.0d)) + "%");
		return true;
	}
}
