/*
 * Dialog button handler with an empty onClick. It holds the screenshot reference but never uses
 * it.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotDialogDismissListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotDialogDismissListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
