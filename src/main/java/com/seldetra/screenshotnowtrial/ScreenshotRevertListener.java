/*
 * Dialog button handler that calls deleteFiles on the screenshot screen and then leaves the
 * preview.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotRevertListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotRevertListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Files are deleted before leavePreview runs.
		screenshot.deleteFiles();
		screenshot.leavePreview();
	}
}
