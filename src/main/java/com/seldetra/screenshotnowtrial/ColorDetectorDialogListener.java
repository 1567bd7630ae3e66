/*
 * Positive-button handler for the color detector info dialog. It saves the dialog's "don't show"
 * checkbox state under the key that ColorDetectorInfoRunnable reads, so a ticked box stops the
 * dialog from showing next time.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ColorDetectorDialogListener
implements android.content.DialogInterface.OnClickListener
{
	final com.seldetra.screenshotnowtrial.ColorDetectorInfoRunnable parent;

	ColorDetectorDialogListener(com.seldetra.screenshotnowtrial.ColorDetectorInfoRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		boolean flag = parent.detector.dialogs.dontShowCheck.isChecked();
		parent.detector.settings.putBoolean("mssg_editcolordetectorer32rr", flag);
		return;
	}
}
