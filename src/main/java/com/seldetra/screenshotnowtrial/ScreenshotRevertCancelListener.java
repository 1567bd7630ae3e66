/*
 * Cancel handler that clears the working flag. ScreenshotRevertRunnable checks it after each file,
 * so the revert stops once the current file is done.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotRevertCancelListener implements DialogInterface.OnCancelListener {
	final viewScreenshotTaken screenshot;

	ScreenshotRevertCancelListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		screenshot.working = false;
	}
}
