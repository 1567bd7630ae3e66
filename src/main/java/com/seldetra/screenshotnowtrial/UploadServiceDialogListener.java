/*
 * Sends the images selected in the grid to the upload target chosen in the server menu. Indices 0
 * to 2 pass a fixed service name to startUploadTo, and 3 opens the post-to-server dialog; any
 * other index only dismisses optionsDialog.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class UploadServiceDialogListener implements DialogInterface.OnClickListener {
	final viewScreenshots screenshots;

	UploadServiceDialogListener(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.screenshots.optionsDialog.dismiss();
		UploadDialogs uploadDialogs = new UploadDialogs();
		if (i == 0) {
			uploadDialogs.startUploadTo(this.screenshots, this.screenshots.pd, "imgur", this.screenshots.imageAdapter.selected);
		} else if (i == 1) {
			uploadDialogs.startUploadTo(this.screenshots, this.screenshots.pd, "glowfoto", this.screenshots.imageAdapter.selected);
		} else if (i == 2) {
			uploadDialogs.startUploadTo(this.screenshots, this.screenshots.pd, "imageshack", this.screenshots.imageAdapter.selected);
		} else if (i == 3) {
			uploadDialogs.showPostToServerDialog(this.screenshots, this.screenshots.imageAdapter.selected);
		}
	}
}
