package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class SetFolderOkListener implements android.content.DialogInterface.OnClickListener {

	final FolderPickClickListener browser;

	SetFolderOkListener(FolderPickClickListener folderpickclicklistener) {
		super();
		browser = folderpickclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// Saves the folder being browsed with a slash appended, so "/sdcard" is stored as
		// "/sdcard/".
		String s = (new StringBuilder(String.valueOf(browser.browser.currentDir))).append("/").toString();
		browser.browser.settings.putString("location_folderlistenerwatch", s);
		browser.browser.folderEdit.setText(s);
	}
}
