/*
 * Continue button of the message that TriggerChangeListener shows when only button click is
 * selected. It saves dontShowCheck under mssg_start567ge5y5, which that listener checks before
 * showing the message.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TriggerWarningSaveListener implements android.content.DialogInterface.OnClickListener {
	final TriggerChangeListener parent;

	TriggerWarningSaveListener(final TriggerChangeListener onpreferencechangelistener) {
		super();
		parent = onpreferencechangelistener;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int i) {
		final boolean val = parent.activity.dialogs.dontShowCheck.isChecked();
		parent.activity.settings.putBoolean("mssg_start567ge5y5", val);
	}
}
