/*
 * When the dialog button is clicked, copies the checked state of the shared dontShowCheck box from
 * the activity's dialogs into the boolean setting mssg_start8idh5u.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class FifthMessageSaveListener implements android.content.DialogInterface.OnClickListener {
	final viewStart activity;

	FifthMessageSaveListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int i) {
		final boolean val = activity.dialogs.dontShowCheck.isChecked();
		activity.settings.putBoolean("mssg_start8idh5u", val);
	}
}
