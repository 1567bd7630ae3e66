/*
 * Stores whether ScreenUtils detects root under key_triggermethods_userootpossible and sets the
 * activity's useRootPref checkbox to match, so the stored value and the displayed box agree.
 */
package com.seldetra.screenshotnowtrial;

final class RootPossibleRunnable implements Runnable {
	final viewStart activity;

	RootPossibleRunnable(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void run() {
		if (ScreenUtils.isDeviceRooted(activity)) {
			activity.prefs.putBoolean("key_triggermethods_userootpossible", true);
			activity.useRootPref.setChecked(true);
		} else {
			activity.prefs.putBoolean("key_triggermethods_userootpossible", false);
			activity.useRootPref.setChecked(false);
		}
	}
}
