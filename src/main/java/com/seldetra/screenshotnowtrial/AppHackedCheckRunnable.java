package com.seldetra.screenshotnowtrial;

final class AppHackedCheckRunnable implements Runnable {
	final viewStart activity;

	AppHackedCheckRunnable(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void run() {
		// Calls access$000 only when the apphacked setting is true.
		if (activity.settings.getBoolean("apphacked", false)) {
			viewStart.access$000(activity);
		}
	}
}
