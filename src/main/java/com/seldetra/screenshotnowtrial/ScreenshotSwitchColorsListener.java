/*
 * Dialog button handler that requests the "switchcolors" effect. ScreenshotProcessRunnable maps it
 * to swapping colour channels using dialogFactory.colorSwitch.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotSwitchColorsListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotSwitchColorsListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		screenshot.applyEffect("switchcolors");
	}
}
