/*
 * Dialog button handler that requests the "overlayimage" effect. ScreenshotProcessRunnable maps
 * that name to overlaying an image file onto the screenshot.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotOverlayImageListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotOverlayImageListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		screenshot.applyEffect("overlayimage");
	}
}
