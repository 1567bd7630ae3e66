/*
 * Cancel handler that sets the screenshot screen's working flag to false. The background jobs
 * shown check that flag to stop early.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotSaveCancelListener implements DialogInterface.OnCancelListener {
	final viewScreenshotTaken screenshot;

	ScreenshotSaveCancelListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		screenshot.working = false;
	}
}
