package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class BuyClickListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	BuyClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		// The buy dialog leads to the full version's store page.
		new BuyDialog().show(activity);
		return true;
	}
}
