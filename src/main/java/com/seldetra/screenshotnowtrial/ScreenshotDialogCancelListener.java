/*
 * Dialog button handler whose onClick is empty. Pressing the button runs no code of its own.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotDialogCancelListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotDialogCancelListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
