package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class SelectImageClickListener implements View.OnClickListener {
	final DialogFactory fastEdit;

	SelectImageClickListener(DialogFactory factory) {
		fastEdit = factory;
	}

	@Override
	public final void onClick(View view) {
		String[] exte = new String[]{".jpg", ".png", ".jpeg", ".gif", ".tiff", ".bmp"};
		// The item listener is set after buildFilteredFileBrowser builds the list. The shown dialog is
		// kept so that picking a file can dismiss it.
		AlertDialog.Builder builder = fastEdit.buildFilteredFileBrowser(fastEdit.context, fastEdit.context.getResources().getString(R.string.general_selectimage), exte, "/");
		fastEdit.browseList.setOnItemClickListener(new ImageFileClickListener(this));
		fastEdit.dialog = builder.show();
	}
}
