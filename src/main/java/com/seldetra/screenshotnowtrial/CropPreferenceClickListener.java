/*
 * Handles a click on the crop preference row. When cropping is on, the click only stores false and
 * shows "no" as the summary. When it is off, the click opens CropImage on the first image found in
 * the save folder, or shows an information message when there is none. Nothing is stored on the
 * way on; this listener only starts the crop screen.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.seldetra.screenshotnowtrial.crop.CropImage;

import java.io.File;

/**
 * Switches cropping off when it is on; otherwise lets the user mark the area on the newest
 * screenshot. The area comes back in viewStart.onActivityResult under cropRequest.
 */
final class CropPreferenceClickListener implements Preference.OnPreferenceClickListener {
	final viewStart activity;

	CropPreferenceClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		try {
			if (activity.prefs.getBoolean("sett_screenshot_crop_enable", false)) {
				activity.prefs.putBoolean("sett_screenshot_crop_enable", false);
				activity.cropPref.setSummary(activity.getResources().getString(R.string.general_no));
			} else {
				String image = ScreenshotHelper.getFirstImagePath(ScreenshotHelper.getSaveLocation(activity.prefs));
				// An empty path means no screenshot was found, so the user is told to take one
				// first instead of opening the cropper on nothing.
				if (image.equals("")) {
					ImageUtils.showMessage(activity, activity.getResources().getString(R.string.triggermethod_information), activity.getResources().getString(R.string.popup_noscreenshotsyet1));
				} else {
					Intent intent = new Intent(activity, CropImage.class);
					intent.setData(Uri.fromFile(new File(image)));
					intent.putExtra("crop", "true");
					intent.putExtra("return-data", true);
					activity.startActivityForResult(intent, activity.cropRequest);
				}
			}
		} catch (Exception ex) {
		}
		// Any exception above is swallowed, and the click still counts as handled.
		return true;
	}
}
