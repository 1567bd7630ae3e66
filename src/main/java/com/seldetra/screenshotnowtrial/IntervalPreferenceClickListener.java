package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Asks for the interval of the interval trigger; Apply stores it and restarts a bound service's
 * interval timer.
 */
final class IntervalPreferenceClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	final viewStart activity;

	IntervalPreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		String interval = String.valueOf(activity.prefs.getInt("key_triggermethodspecificsettings_interval_takeevery", 3));
		AlertDialog.Builder builder = activity.dialogs.buildEditTextDialog(activity, activity.getResources().getString(R.string.triggermethod_interntakeevery), interval);
		builder.setPositiveButton(activity.getResources().getString(R.string.general_apply), this);
		builder.setNegativeButton(activity.getResources().getString(R.string.general_cancel), null);
		builder.show();
		return true;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		try {
			// Only a whole number of 1 or more is stored; anything else keeps the old value.
			int interval = Integer.parseInt(activity.dialogs.valueEdit.getText().toString().trim());
			if (interval >= 1) {
				activity.prefs.putInt("key_triggermethodspecificsettings_interval_takeevery", interval);
				activity.intervalPref.setSummary(String.valueOf(interval));
				if (activity.captureService != null) {
					activity.captureService.startIntervalTimer();
				}
			}
		} catch (Exception ex) {
		}
	}
}
