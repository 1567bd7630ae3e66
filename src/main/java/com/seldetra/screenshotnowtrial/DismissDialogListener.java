package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final FolderPickClickListener folderPicker;

	DismissDialogListener(FolderPickClickListener folderpickclicklistener) {
		super();
		folderPicker = folderpickclicklistener;
	}

	/**
	 * Closes the folder dialog that FolderPickClickListener stored, if one was stored.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		if (folderPicker.dialogs.dialog != null) folderPicker.dialogs.dialog.dismiss();
	}
}
