package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class SelectImageClickListener implements View.OnClickListener {
	final DialogFactory dialogs;

	SelectImageClickListener(DialogFactory factory) {
		dialogs = factory;
	}

	@Override
	public final void onClick(View view) {
		String[] extensions = new String[]{".jpg", ".png", ".jpeg", ".gif", ".tiff", ".bmp"};
		// The item listener is set after buildFilteredFileBrowser builds the list. The shown dialog is
		// kept so that picking a file can dismiss it.
		AlertDialog.Builder builder = dialogs.buildFilteredFileBrowser(dialogs.context, dialogs.context.getResources().getString(R.string.general_selectimage), extensions, "/");
		dialogs.browseList.setOnItemClickListener(new ImageFileClickListener(this));
		dialogs.dialog = builder.show();
	}
}
