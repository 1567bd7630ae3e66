/*
 * Dialog button handler that does nothing when clicked. Its stored screenshot field stays unused.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotDialogIgnoreListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotDialogIgnoreListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
