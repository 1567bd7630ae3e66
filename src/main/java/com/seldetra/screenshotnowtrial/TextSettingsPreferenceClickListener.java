package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Edits the text added to every screenshot (the sett_screenshot_text_* settings that
 * ScreenshotPostProcessor reads).
 */
final class TextSettingsPreferenceClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	final viewStart activity;

	TextSettingsPreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		AlertDialog.Builder builder = activity.dialogs.buildTextOverlayDialog(activity, activity.settings, activity.prefs, false);
		builder.setPositiveButton(activity.getResources().getString(R.string.general_apply), this);
		builder.setNegativeButton(activity.getResources().getString(R.string.general_cancel), null);
		builder.show();
		return true;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		DialogFactory dialogs = activity.dialogs;
		activity.prefs.putString("sett_screenshot_text_sett_location", dialogs.overlayLocation);
		activity.prefs.putBoolean("sett_screenshot_text_androidversion", dialogs.androidVersion);
		activity.prefs.putBoolean("sett_screenshot_text_wifiip", dialogs.wifiIp);
		activity.prefs.putBoolean("sett_screenshot_text_datetime", dialogs.dateTime);
		activity.prefs.putBoolean("sett_screenshot_text_generaldeviceinformation", dialogs.generalDeviceInfo);
		activity.prefs.putString("sett_screenshot_text_customtxt", dialogs.customTextEdit.getText().toString());
		// Same rule as viewStart.onCreate: "no" only when nothing is chosen and no text is typed.
		if (!dialogs.androidVersion && !dialogs.wifiIp && !dialogs.dateTime && !dialogs.generalDeviceInfo && dialogs.customTextEdit.getText().toString().trim().equals("")) {
			activity.addTextPref.setSummary(activity.getResources().getString(R.string.general_no));
		} else {
			activity.addTextPref.setSummary(activity.getResources().getString(R.string.general_yes));
		}
	}
}
