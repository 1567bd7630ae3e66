/*
 * Dialog button handler that calls leavePreview directly, without deleting any files first, unlike
 * ScreenshotRevertListener.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotExitListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotExitListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		screenshot.leavePreview();
	}
}
