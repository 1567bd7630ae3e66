/*
 * Closes the file name dialog held by the screenshots screen when its button is pressed; the null
 * check skips the call when no dialog is stored.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final viewScreenshots screenshots;

	DismissDialogListener2(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (this.screenshots.fileNameDialog != null) {
			this.screenshots.fileNameDialog.dismiss();
		}
	}
}
