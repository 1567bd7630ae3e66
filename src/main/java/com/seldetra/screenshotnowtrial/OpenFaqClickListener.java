/*
 * Preference click handler that opens the viewHelpFAQ screen. Launch errors are swallowed, and it
 * always returns true, which marks the click as handled.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.preference.Preference;

final class OpenFaqClickListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	OpenFaqClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		try {
			Intent i = new Intent(activity, viewHelpFAQ.class);
			activity.startActivity(i);
		} catch (Exception ex) {
		}
		return true;
	}
}
