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
		File filea = new File((String) selectImageListener.fastEdit.pathList.get(position));
		// A readable directory is opened in place and the dialog stays open. An unreadable one
		// only shows an error.
		if (filea.isDirectory()) {
			if (filea.canRead()) {
				selectImageListener.fastEdit.loadDirectory((String) selectImageListener.fastEdit.pathList.get(position));
			} else {
				String errorman = selectImageListener.fastEdit.context.getResources().getString(R.string.general_errorcantberead)+" "+filea.getName();
				ImageUtils.showMessage(selectImageListener.fastEdit.context, selectImageListener.fastEdit.context.getResources().getString(R.string.general_error), errorman);
			}			
		} else {	
			// A file fills the path field, is saved only when overlayFastEdit is set, and
			// closes the chooser.
			String path = (String) selectImageListener.fastEdit.pathList.get(position);
			selectImageListener.fastEdit.overlayFileEdit.setText(path);
			if (selectImageListener.fastEdit.overlayFastEdit) {
				selectImageListener.fastEdit.settings.putString("fastedit_overlayimagess_locfile", path);
			}

			if (selectImageListener.fastEdit.dialog != null) {
				selectImageListener.fastEdit.dialog.dismiss();
			}
		}
	}
}
