/*
 * Preference click handler that opens the viewHelpNoCaptureMethod screen. Any launch error is
 * swallowed, and it always returns true, so the click counts as handled.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.preference.Preference;

final class OpenNoCaptureHelpListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	OpenNoCaptureHelpListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		try {
			Intent i = new Intent(activity, viewHelpNoCaptureMethod.class);
			activity.startActivity(i);
		} catch (Exception ex) {
		}
		return true;
	}
}
