package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class FolderPickClickListener implements android.view.View.OnClickListener {
	final DialogFactory browser;

	FolderPickClickListener(DialogFactory filebrowser) {
		super();
		browser = filebrowser;
	}

	public final void onClick(View view) {
		String s = browser.settings.getString("location_folderlistenerwatch", "");
		// Starts at the root folder when no watch folder is saved or the saved one no longer
		// exists.
		if (s.equals("") || !FileUtils.fileExists(s)) s = "/";
		AlertDialog.Builder builder = browser.buildSimpleFileBrowser(browser.context, browser.context.getResources().getString(R.string.generalsettings_selfolder), s);
		builder.setPositiveButton(browser.context.getResources().getString(R.string.generalsettings_selfolder), new SetFolderOkListener(this));
		builder.setNegativeButton(browser.context.getResources().getString(R.string.general_cancel), new DismissDialogListener(this));
		// Kept so DismissDialogListener can close this dialog.
		browser.dialog = builder.show();
	}
}
