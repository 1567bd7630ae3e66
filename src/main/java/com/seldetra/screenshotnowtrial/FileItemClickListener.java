package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final DialogFactory browser;

	FileItemClickListener(DialogFactory filebrowser) {
		super();
		browser = filebrowser;
	}

	/**
	 * Position i indexes browser.paths. Readable folders are opened and unreadable ones show an
	 * error naming the folder. Plain files do nothing.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		File file = new File((String) browser.pathList.get(i));
		if (file.isDirectory()) {
			if (file.canRead())
				browser.loadDirectory((String) browser.pathList.get(i));
			else {
				ImageUtils.showMessage(browser.context, browser.context.getResources().getString(R.string.general_error), (new StringBuilder(String.valueOf(browser.context.getResources().getString(R.string.general_errorcantberead)))).append(" ").append(file.getName()).toString());
			}
		}
	}
}
