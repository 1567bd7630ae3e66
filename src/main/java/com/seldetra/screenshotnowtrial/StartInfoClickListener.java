/*
 * Preference click handler for the riddles. Unless mssg_start769ddydghh is set, it first shows an
 * info dialog whose Continue button saves that flag from dontShowCheck and then shows the riddle.
 * Once the flag is set, it goes straight to showRiddle. It always returns true.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.preference.Preference;

final class StartInfoClickListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	StartInfoClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		if (!activity.settings.getBoolean("mssg_start769ddydghh", false)) {
			AlertDialog.Builder builder = activity.dialogs.buildInfoDialog(activity, activity.getResources().getString(R.string.triggermethod_information), activity.getResources().getString(R.string.popup_braincracking1));
			builder.setPositiveButton(activity.getResources().getString(R.string.general_continue), new StartInfoContinueListener(this));
			builder.show();
		}
		else {
			activity.showRiddle();
		}
		return true;
	}
}
