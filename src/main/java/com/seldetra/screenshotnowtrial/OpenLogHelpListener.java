/*
 * Preference click handler that opens the viewHelpLog screen, but only while ImageUtils reports
 * the service running. Otherwise it shows an information message instead. Errors are swallowed,
 * and the click always counts as handled.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.preference.Preference;

final class OpenLogHelpListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	OpenLogHelpListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		try {
			if (!ImageUtils.isServiceRunning(activity)) {
				ImageUtils.showMessage(activity, activity.getResources().getString(R.string.triggermethod_information), activity.getResources().getString(R.string.popup_help_viewlog1));
			}
			else {
				Intent i = new Intent(activity, viewHelpLog.class);
				activity.startActivity(i);
			}
		} catch (Exception ex) {
		}
		return true;
	}
}
