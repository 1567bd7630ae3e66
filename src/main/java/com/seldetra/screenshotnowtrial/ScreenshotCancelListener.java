/*
 * Cancel handler that clears the working flag, which ScreenshotProcessRunnable checks before
 * editing and again before saving.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotCancelListener implements DialogInterface.OnCancelListener {
	final viewScreenshotTaken screenshot;

	ScreenshotCancelListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		screenshot.working = false;
	}
}
