/*
 * Handles a change of the trigger selection. It stores the new value, rebuilds the trigger
 * preferences, restarts the triggers on a bound capture service, then shows one of two info
 * messages unless that message's don't-show flag is set. The new value arrives as a StringBuffer
 * and is always accepted.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.preference.Preference;

final class TriggerChangeListener implements Preference.OnPreferenceChangeListener {
	final viewStart activity;

	TriggerChangeListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object obj) {
		// The new value must be a StringBuffer; any other type throws a ClassCastException here,
		// before anything is saved.
		activity.prefs.putString("key_triggermethods_triggers", ((StringBuffer) obj).toString());
		try {
			activity.rebuildTriggerPrefs(((StringBuffer) obj).toString());
		} catch (Exception ex) {
		}

		// Update of service
		if (activity.captureService != null) {
			activity.captureService.startTriggers();
		}

		// A selection of button click alone, with or without the ### suffix, gets the first
		// message; every other selection gets the second.
		if (((StringBuffer) obj).toString().equals("buttonclick###") || ((StringBuffer) obj).toString().equals("buttonclick")) {
			if (!activity.settings.getBoolean("mssg_start567ge5y5", false)) {
				AlertDialog.Builder builder = activity.dialogs.buildInfoDialog(activity, activity.getResources().getString(R.string.general_information), activity.getResources().getString(R.string.popup_trigger1));
				builder.setPositiveButton(activity.getResources().getString(R.string.general_continue), new TriggerWarningSaveListener(this));
				builder.show();
			}
		}
		else {
			if (!activity.settings.getBoolean("mssg_start45regfgfg", false)) {
				AlertDialog.Builder builder = activity.dialogs.buildInfoDialog(activity, activity.getResources().getString(R.string.general_information), activity.getResources().getString(R.string.popup_trigger2));
				builder.setPositiveButton(activity.getResources().getString(R.string.general_continue), new TriggerInfoSaveListener(this));
				builder.show();
			}
		}

		return true;
	}
}
