package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final ScreenshotDialogs browser;

	CheckChangeListener(ScreenshotDialogs screenshotdialogs) {
		super();
		browser = screenshotdialogs;
	}

	/**
	 * The field always follows the box. The temp preference is written only when saveTemp is set.
	 */
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(browser.saveTemp) browser.prefs.putBoolean("fastedit_text_androidversion_temp", flag);
		browser.androidVersion=flag;
	}
}
