/*
 * Shows the color detector's information dialog unless the stored "don't show" flag is set. The
 * dialog's continue button goes to ColorDetectorDialogListener, which writes that flag.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class ColorDetectorInfoRunnable
implements Runnable
{
	final viewEditColorDetector detector;

	ColorDetectorInfoRunnable(viewEditColorDetector detector) {
		this.detector = detector;
	}

	@Override
	public final void run() {
		// The default of false means the dialog keeps appearing until the user ticks the box and
		// presses continue.
		if (!detector.settings.getBoolean("mssg_editcolordetectorer32rr", false)) {
			AlertDialog.Builder builder = detector.dialogs.buildInfoDialog(detector, detector.getResources().getString(R.string.general_information), detector.getResources().getString(R.string.popup_colordetector1));
			builder.setPositiveButton(detector.getResources().getString(R.string.general_continue), new ColorDetectorDialogListener(this));
			builder.show();
		}
		return;
	}
}
