/*
 * When a dialog is dismissed, cancels the riddle countdown timer, but only if riddleDialog is no
 * longer showing. Any error from cancel is swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TimerDismissListener implements android.content.DialogInterface.OnDismissListener {
	final viewStart activity;

	TimerDismissListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialoginterface) {
		if (!activity.riddleDialog.isShowing()) {
			try {
				activity.riddleTimer.cancel();
			} catch (Exception ex) {
			}
		}
	}
}
