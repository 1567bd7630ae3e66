/*
 * Shows the folder picker dialog when the folder preference is tapped, with Apply handled by
 * FolderApplyListener and Cancel by EmptyClickListener; returning true marks the click as handled.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.preference.Preference;

final class FolderPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final viewStart start;

	FolderPreferenceClickListener(viewStart viewstart) {
		this.start = viewstart;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// FolderApplyListener later reads dialogs.folderEdit from this same dialogs object.
		AlertDialog.Builder builder = this.start.dialogs.buildFolderPicker(start, this.start.settings);
		builder.setPositiveButton(this.start.getResources().getString(R.string.general_apply), new FolderApplyListener(this));
		builder.setNegativeButton(this.start.getResources().getString(R.string.general_cancel), new EmptyClickListener(this));
		builder.show();
		return true;
	}

}
