package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class FastEditCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DialogFactory dialogs;

	FastEditCheckListener(final DialogFactory screenshotdialogs) {
		super();
		dialogs = screenshotdialogs;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean flag) {
		// The checked state is always kept in memory but written to settings only while
		// fastEdit is set.
		if (dialogs.fastEdit) {
			dialogs.settings.putBoolean("fastedit_text_generaldeviceinformation_temp", flag);
		}
		dialogs.generalDeviceInfo = flag;
	}
}
