package com.seldetra.screenshotnowtrial;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {

	final DialogFactory dialogs;

	ClearTextClickListener(DialogFactory screenshotdialogs) {
		super();
		dialogs = screenshotdialogs;
	}

	/**
	 * Only the field is cleared. The saved preference stays as it was.
	 */
	public final void onClick(View view) {
		dialogs.folderEdit.setText("");
	}
}
