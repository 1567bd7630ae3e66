/*
 * Timer task that posts a CountdownUpdateRunnable to the UI thread on each tick, because dialog
 * buttons may only be changed there.
 */
package com.seldetra.screenshotnowtrial;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
	final viewStart activity;

	CountdownTimerTask(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new CountdownUpdateRunnable(this));
	}
}
