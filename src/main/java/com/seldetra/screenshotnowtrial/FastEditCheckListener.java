package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class FastEditCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ScreenshotDialogs fragment;

	FastEditCheckListener(final ScreenshotDialogs screenshotdialogs) {
		super();
		fragment = screenshotdialogs;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean flag) {
		// The checked state is always kept in memory but written to settings only while
		// saveEnabled is set.
		if (fragment.saveEnabled) {
			fragment.settings.putBoolean("fastedit_text_generaldeviceinformation_temp", flag);
		}
		fragment.checkedState = flag;
	}
}
