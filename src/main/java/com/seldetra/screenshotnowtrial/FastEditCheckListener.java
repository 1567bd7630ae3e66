package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class FastEditCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DialogFactory fragment;

	FastEditCheckListener(final DialogFactory screenshotdialogs) {
		super();
		fragment = screenshotdialogs;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean flag) {
		// The checked state is always kept in memory but written to settings only while
		// fastEdit is set.
		if (fragment.fastEdit) {
			fragment.settings.putBoolean("fastedit_text_generaldeviceinformation_temp", flag);
		}
		fragment.generalDeviceInfo = flag;
	}
}
