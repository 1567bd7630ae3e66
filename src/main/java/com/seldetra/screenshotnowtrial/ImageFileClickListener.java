package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class ImageFileClickListener implements AdapterView.OnItemClickListener {
	final SelectImageClickListener selectImageListener;

	ImageFileClickListener(SelectImageClickListener listener) {
		selectImageListener = listener;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// pathList is indexed by list position, so it must stay in the same order as the
		// displayed items.
		File file = new File((String) selectImageListener.dialogs.pathList.get(position));
		// A readable directory is opened in place and the dialog stays open. An unreadable one
		// only shows an error.
		if (file.isDirectory()) {
			if (file.canRead()) {
				selectImageListener.dialogs.loadDirectory((String) selectImageListener.dialogs.pathList.get(position));
			} else {
				String message = selectImageListener.dialogs.context.getResources().getString(R.string.general_errorcantberead)+" "+file.getName();
				ImageUtils.showMessage(selectImageListener.dialogs.context, selectImageListener.dialogs.context.getResources().getString(R.string.general_error), message);
			}			
		} else {	
			// A file fills the path field, is saved only when overlayFastEdit is set, and
			// closes the chooser.
			String path = (String) selectImageListener.dialogs.pathList.get(position);
			selectImageListener.dialogs.overlayFileEdit.setText(path);
			if (selectImageListener.dialogs.overlayFastEdit) {
				selectImageListener.dialogs.settings.putString("fastedit_overlayimagess_locfile", path);
			}

			if (selectImageListener.dialogs.dialog != null) {
				selectImageListener.dialogs.dialog.dismiss();
			}
		}
	}
}
