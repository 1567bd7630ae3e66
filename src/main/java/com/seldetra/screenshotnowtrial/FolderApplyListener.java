/*
 * Applies the folder chosen in the folder dialog. The typed path is saved as the watched folder if
 * it exists; otherwise the Pictures/Screenshots folder under external storage is saved. A bound
 * capture service then restarts its folder observer so the new setting takes effect.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.os.Environment;

final class FolderApplyListener implements DialogInterface.OnClickListener {
	final FolderPreferenceClickListener parent;

	FolderApplyListener(FolderPreferenceClickListener folderpreferenceclicklistener) {
		this.parent = folderpreferenceclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		try {
			String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			// The slash check keeps the joined path well formed, e.g. /storage/x becomes
			// /storage/x/Pictures/Screenshots/.
			if (!rootPath.endsWith("/")) {
				rootPath = new StringBuilder(String.valueOf(rootPath)).append("/").toString();
			}
			rootPath = new StringBuilder(String.valueOf(rootPath)).append("Pictures/Screenshots/").toString();
			if (FileUtils.fileExists(this.parent.start.dialogs.folderEdit.getText().toString())) {
				this.parent.start.prefs.putString("key_triggermethodspecificsettings_folderlistener_folder", this.parent.start.dialogs.folderEdit.getText().toString());
			} else {
				this.parent.start.prefs.putString("key_triggermethodspecificsettings_folderlistener_folder", rootPath);
			}
			this.parent.start.folderListenerPref.setSummary(this.parent.start.dialogs.folderEdit.getText().toString());
			if (this.parent.start.captureService != null) {
				this.parent.start.captureService.startFolderObserver();
			}
		} catch (Exception e) {
		}
	}

}
