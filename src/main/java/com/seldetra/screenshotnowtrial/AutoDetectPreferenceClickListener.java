package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class AutoDetectPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	AutoDetectPreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		// Tries every capture method and lists the ones that work.
		activity.startAutoTest();
		return true;
	}
}
