/*
 * The dialog is prefilled with the stored pattern and lists the allowed tokens as its message.
 * This object is also the Apply handler, which reads the typed text back from
 * activity.dialogs.valueEdit.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Edits the file name pattern; the tokens are the ones ScreenshotHelper.buildFileName replaces.
 */
final class FilenamePreferenceClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	final viewStart activity;

	FilenamePreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		// With nothing stored, the default gives names made of year, month, day, hour, minute and
		// second.
		String pattern = activity.prefs.getString("key_generalsettings_savefilename", "%year%_%month%_%day%_%hour%.%minute%.%second%");
		AlertDialog.Builder builder = activity.dialogs.buildEditTextDialog(activity, activity.getResources().getString(R.string.generalsettings_filename), pattern);
		builder.setMessage("%year% %month% %day% %hour% %minute% %second% %millisecond% %dayofyear% %weekofyear% %incrementalcounter%");
		builder.setPositiveButton(activity.getResources().getString(R.string.general_apply), this);
		// Cancel has no listener, so it only closes the dialog and the old pattern stays.
		builder.setNegativeButton(activity.getResources().getString(R.string.general_cancel), null);
		builder.show();
		return true;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		// Any exception is swallowed, which leaves both the setting and the summary as they were.
		try {
			// An empty pattern would give nameless files, so it keeps the old one.
			String pattern = activity.dialogs.valueEdit.getText().toString().trim();
			if (!pattern.equals("")) {
				activity.prefs.putString("key_generalsettings_savefilename", pattern);
				activity.fileNamePref.setSummary(pattern);
			}
		} catch (Exception ex) {
		}
	}
}
