package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.preference.Preference;

final class SoundPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	SoundPreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		try {
			// The picked sound comes back in viewStart.onActivityResult under pickFileRequest.
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType("audio/*");
			activity.startActivityForResult(i, activity.pickFileRequest);
		} catch (Exception ex) {
		}
		return true;
	}
}
