package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final DialogFactory dialogs;

	FileItemClickListener(DialogFactory filebrowser) {
		super();
		dialogs = filebrowser;
	}

	/**
	 * Position i indexes dialogs.pathList. Readable folders are opened and unreadable ones show an
	 * error naming the folder. Plain files do nothing.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		File file = new File((String) dialogs.pathList.get(i));
		if (file.isDirectory()) {
			if (file.canRead())
				dialogs.loadDirectory((String) dialogs.pathList.get(i));
			else {
				ImageUtils.showMessage(dialogs.context, dialogs.context.getResources().getString(R.string.general_error), (new StringBuilder(String.valueOf(dialogs.context.getResources().getString(R.string.general_errorcantberead)))).append(" ").append(file.getName()).toString());
			}
		}
	}
}
