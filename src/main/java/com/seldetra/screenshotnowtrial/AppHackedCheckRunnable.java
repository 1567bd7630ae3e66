package com.seldetra.screenshotnowtrial;

final class AppHackedCheckRunnable implements Runnable {
	final viewStart activity;

	AppHackedCheckRunnable(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void run() {
		// Closes the app only when the apphacked setting is true.
		if (activity.settings.getBoolean("apphacked", false)) {
			activity.closeDisabledApp();
		}
	}
}
