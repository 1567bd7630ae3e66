/*
 * Shows the overlay dialog built from the current settings. On Apply it copies the dialog's
 * location choice, file text and transparency slider into three settings and derives the enable
 * flag. The flag and the summary depend only on the file text: blank text turns the overlay off
 * and shows "no", and any other text turns it on and shows "yes". The file's existence is not
 * checked.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Edits the image laid over every screenshot (the sett_screenshot_overlayimagess_* settings that
 * ScreenshotPostProcessor reads). It is on while an image file is given.
 */
final class OverlayPreferenceClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	final viewStart activity;

	OverlayPreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		AlertDialog.Builder builder = activity.dialogs.buildOverlayImageDialog(activity, activity.settings, activity.prefs, false);
		builder.setPositiveButton(activity.getResources().getString(R.string.general_apply), this);
		// Cancel has no listener, so all four settings stay untouched.
		builder.setNegativeButton(activity.getResources().getString(R.string.general_cancel), null);
		builder.show();
		return true;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		DialogFactory dialogs = activity.dialogs;
		// Trimming makes a file name made only of spaces count as empty, which switches the
		// overlay off.
		String file = dialogs.overlayFileEdit.getText().toString().trim();
		activity.prefs.putString("sett_screenshot_overlayimagess_location", dialogs.overlayLocationValue);
		activity.prefs.putString("sett_screenshot_overlayimagess_locfile", file);
		activity.prefs.putInt("sett_screenshot_overlayimagess_transp", dialogs.overlayTransparencySeek.getProgress());
		activity.prefs.putBoolean("sett_screenshot_overlayimagess_enable", !file.equals(""));
		if (!file.equals("")) {
			activity.overlayImagePref.setSummary(activity.getResources().getString(R.string.general_yes));
		} else {
			activity.overlayImagePref.setSummary(activity.getResources().getString(R.string.general_no));
		}
	}
}
