package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class SetFolderOkListener implements android.content.DialogInterface.OnClickListener {

	final FolderPickClickListener folderPicker;

	SetFolderOkListener(FolderPickClickListener folderpickclicklistener) {
		super();
		folderPicker = folderpickclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// Saves the folder being browsed with a slash appended, so "/sdcard" is stored as
		// "/sdcard/".
		String folder = (new StringBuilder(String.valueOf(folderPicker.dialogs.currentDir))).append("/").toString();
		folderPicker.dialogs.settings.putString("location_folderlistenerwatch", folder);
		folderPicker.dialogs.folderEdit.setText(folder);
	}
}
