/*
 * Saves the dontShowCheck state under mssg_start3rrfederwttew, then continues with the activity's
 * checkFirstRun. The setting is always written before that call is made.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class MessageSaveThenRefreshListener implements android.content.DialogInterface.OnClickListener {
	final viewStart activity;

	MessageSaveThenRefreshListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int i) {
		final boolean val = activity.dialogs.dontShowCheck.isChecked();
		activity.settings.putBoolean("mssg_start3rrfederwttew", val);
		activity.checkFirstRun();
	}
}
