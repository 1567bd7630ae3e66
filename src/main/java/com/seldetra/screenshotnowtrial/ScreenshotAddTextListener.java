/*
 * Dialog button handler that calls applyEffect with "addtext", the same string
 * ScreenshotProcessRunnable compares currentAction against.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotAddTextListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotAddTextListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		screenshot.applyEffect("addtext");
	}
}
