/*
 * Takes the zip name from the file name dialog, saves the name and folder to prefs, and builds the
 * zip in the folder currently browsed in fastEdit, using the type chosen earlier in zipType.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class SaveZipNameDialogListener implements DialogInterface.OnClickListener {
	final viewScreenshots screenshots;

	SaveZipNameDialogListener(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.screenshots.fileNameDialog.dismiss();
		String zipName = this.screenshots.fastEdit.fileNameEdit.getText().toString().trim();
		// Blank input gives screenshotnow.zip, and a missing suffix is appended; with currentDir
		// /sdcard/out and name shots, zipPath becomes /sdcard/out/shots.zip.
		if (zipName.equals("")) {
			zipName = "screenshotnow.zip";
		}
		if (!zipName.endsWith(".zip")) {
			zipName = new StringBuilder(String.valueOf(zipName)).append(".zip").toString();
		}
		this.screenshots.prefs.putString("temp_multizip_filename1sd", zipName);
		this.screenshots.prefs.putString("temp_multizip_folder1we", new StringBuilder(String.valueOf(this.screenshots.fastEdit.currentDir)).append("/").toString());
		this.screenshots.zipPath = new StringBuilder(String.valueOf(this.screenshots.fastEdit.currentDir)).append("/").append(zipName).toString();
		this.screenshots.createZip(this.screenshots.zipType);
	}

}
