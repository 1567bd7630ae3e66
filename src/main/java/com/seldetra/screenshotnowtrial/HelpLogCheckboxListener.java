/*
 * Dialog button handler that saves whether the dialog's don't-show checkbox is ticked. It writes
 * true or false under its fixed settings key on every press.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class HelpLogCheckboxListener implements DialogInterface.OnClickListener {
	final viewHelpLog helpLog;

	HelpLogCheckboxListener(viewHelpLog helpLog) {
		this.helpLog = helpLog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean checked = helpLog.dialogFactory.dontShowCheck.isChecked();
		helpLog.settings.putBoolean("mssg_settingslogrt4t", checked);
	}
}
