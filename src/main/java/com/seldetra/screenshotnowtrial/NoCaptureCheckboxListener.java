/*
 * Dialog button handler that saves whether the no-capture help dialog's don't-show checkbox is
 * ticked. It uses its own settings key, separate from the one the help log dialog writes.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class NoCaptureCheckboxListener implements DialogInterface.OnClickListener {
	final viewHelpNoCaptureMethod noCaptureMethod;

	NoCaptureCheckboxListener(viewHelpNoCaptureMethod noCaptureMethod) {
		this.noCaptureMethod = noCaptureMethod;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean checked = noCaptureMethod.dialogFactory.dontShowCheck.isChecked();
		noCaptureMethod.settings.putBoolean("mssg_settingsnoroothelpgergt", checked);
	}
}
