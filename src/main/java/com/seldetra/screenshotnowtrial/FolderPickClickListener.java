package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class FolderPickClickListener implements android.view.View.OnClickListener {
	final DialogFactory dialogs;

	FolderPickClickListener(DialogFactory filebrowser) {
		super();
		dialogs = filebrowser;
	}

	public final void onClick(View view) {
		String folder = dialogs.settings.getString("location_folderlistenerwatch", "");
		// Starts at the root folder when no watch folder is saved or the saved one no longer
		// exists.
		if (folder.equals("") || !FileUtils.fileExists(folder)) folder = "/";
		AlertDialog.Builder builder = dialogs.buildSimpleFileBrowser(dialogs.context, dialogs.context.getResources().getString(R.string.generalsettings_selfolder), folder);
		builder.setPositiveButton(dialogs.context.getResources().getString(R.string.generalsettings_selfolder), new SetFolderOkListener(this));
		builder.setNegativeButton(dialogs.context.getResources().getString(R.string.general_cancel), new DismissDialogListener(this));
		// Kept so DismissDialogListener can close this dialog.
		dialogs.dialog = builder.show();
	}
}
