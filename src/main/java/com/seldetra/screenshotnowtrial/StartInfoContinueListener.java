/*
 * Continue button of the riddle info dialog. It stores the dontShowCheck state under
 * mssg_start769ddydghh, which makes StartInfoClickListener skip the dialog once true, and then
 * shows the riddle.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class StartInfoContinueListener implements DialogInterface.OnClickListener {
	final StartInfoClickListener listener;

	StartInfoContinueListener(final StartInfoClickListener startinfoclicklistener) {
		super();
		listener = startinfoclicklistener;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		boolean bool = listener.activity.dialogs.dontShowCheck.isChecked();
		listener.activity.settings.putBoolean("mssg_start769ddydghh", bool);
		listener.activity.showRiddle();
	}
}
