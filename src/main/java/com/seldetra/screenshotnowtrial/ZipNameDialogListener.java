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
		String trim = this.screenshots.fastEdit.valueEdit.getText().toString().trim();
		// Same defaulting as the save case: empty gives screenshotnow.zip, and a missing .zip is
		// added.
		if (trim.equals("")) {
			trim = "screenshotnow.zip";
		}
		if (!trim.endsWith(".zip")) {
			trim = new StringBuilder(String.valueOf(trim)).append(".zip").toString();
		}
		this.screenshots.prefs.putString("temp_multizip_filename2ert", trim);
		// No slash is inserted here, so the name is joined directly to the getTempDir result, which ends with one.
		this.screenshots.zipPath = new StringBuilder(String.valueOf(ScreenshotHelper.getTempDir(this.screenshots.settings))).append(trim).toString();
		this.screenshots.createZip(this.screenshots.zipType);
	}
}
