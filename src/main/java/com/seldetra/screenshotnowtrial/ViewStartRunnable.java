package com.seldetra.screenshotnowtrial;

/**
 * Runnable wrapper that calls showRatePrompt on the activity's ratePrompt.
 */
final class ViewStartRunnable implements Runnable {
	final viewStart activity;

	ViewStartRunnable(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void run() {
		activity.ratePrompt.showRatePrompt(activity);
	}
}
