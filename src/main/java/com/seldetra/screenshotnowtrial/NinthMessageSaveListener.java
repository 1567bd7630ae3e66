/*
 * When the dialog button is clicked, copies the checked state of the shared dontShowCheck box into
 * the boolean setting mssg_start10ftyuytjufg5y5. Seventh and Eighth write the same key.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class NinthMessageSaveListener implements android.content.DialogInterface.OnClickListener {
	final viewStart activity;

	NinthMessageSaveListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int i) {
		final boolean val = activity.dialogs.dontShowCheck.isChecked();
		activity.settings.putBoolean("mssg_start10ftyuytjufg5y5", val);
	}
}
