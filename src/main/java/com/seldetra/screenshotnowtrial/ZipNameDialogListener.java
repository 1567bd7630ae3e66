/*
 * Reads the zip name from fastEdit.valueEdit, stores it in prefs and builds the zip in the temp
 * directory using the type chosen earlier in zipType, where SaveZipNameDialogListener uses the
 * browsed folder.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ZipNameDialogListener implements DialogInterface.OnClickListener {
	final viewScreenshots screenshots;

	ZipNameDialogListener(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.screenshots.fileNameDialog.dismiss();
		String zipName = this.screenshots.fastEdit.valueEdit.getText().toString().trim();
		// Blank input gives screenshotnow.zip, and a missing suffix is appended, e.g. mail becomes
		// mail.zip.
		if (zipName.equals("")) {
			zipName = "screenshotnow.zip";
		}
		if (!zipName.endsWith(".zip")) {
			zipName = new StringBuilder(String.valueOf(zipName)).append(".zip").toString();
		}
		this.screenshots.prefs.putString("temp_multizip_filename2ert", zipName);
		// No slash is inserted here, so the name is joined directly to the getTempDir result, which ends with one.
		this.screenshots.zipPath = new StringBuilder(String.valueOf(ScreenshotHelper.getTempDir(this.screenshots.settings))).append(zipName).toString();
		this.screenshots.createZip(this.screenshots.zipType);
	}
}
