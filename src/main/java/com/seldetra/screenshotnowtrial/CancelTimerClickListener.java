/*
 * Dialog button handler that stops the activity's riddle countdown timer. Any exception from
 * cancel is swallowed, so the click never fails, even when no timer was set.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelTimerClickListener implements DialogInterface.OnClickListener {
	final viewStart activity;

	CancelTimerClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		try {
			activity.riddleTimer.cancel();
		} catch (Exception ex) {
		}
	}
}
