/*
 * Dialog button handler whose click method has an empty body, so pressing the button triggers no
 * action here.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotDialogNeutralListener implements DialogInterface.OnClickListener {
	final viewScreenshotTaken screenshot;

	ScreenshotDialogNeutralListener(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
