package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final FolderPickClickListener browser;

	DismissDialogListener(FolderPickClickListener folderpickclicklistener) {
		super();
		browser = folderpickclicklistener;
	}

	/**
	 * Closes the folder dialog that FolderPickClickListener stored, if one was stored.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		if (browser.browser.dialog != null) browser.browser.dialog.dismiss();
	}
}
