package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Browses to the folder screenshots are saved in, starting at the current one. The folder is
 * stored with a trailing "/", since file names are appended to it directly.
 */
final class FolderPreferenceClickListener2 implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	final viewStart activity;

	FolderPreferenceClickListener2(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		AlertDialog.Builder builder = activity.dialogs.buildSimpleFileBrowser(activity, activity.getResources().getString(R.string.generalsettings_selfolder), ScreenshotHelper.getSaveLocation(activity.prefs));
		builder.setPositiveButton(activity.getResources().getString(R.string.generalsettings_selfolder), this);
		builder.setNegativeButton(activity.getResources().getString(R.string.general_cancel), null);
		builder.show();
		return true;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		String folder = activity.dialogs.currentDir;
		if (!folder.endsWith("/")) {
			folder = folder + "/";
		}
		activity.prefs.putString("key_generalsettings_saveloc", folder);
		activity.saveLocPref.setSummary(folder);
	}
}
