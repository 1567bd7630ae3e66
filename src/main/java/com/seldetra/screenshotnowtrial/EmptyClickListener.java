package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	final FolderPreferenceClickListener parent;

	EmptyClickListener(FolderPreferenceClickListener folderpreferenceclicklistener) {
		this.parent = folderpreferenceclicklistener;
	}

	/**
	 * Empty on purpose. Pressing the button only closes the dialog.
	 */
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
