package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class FastEditCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final DialogFactory fragment;

	FastEditCheckedListener(final DialogFactory screenshotdialogs) {
		super();
		fragment = screenshotdialogs;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean flag) {
		// Twin of FastEditCheckListener for the date/time box.
		if (fragment.fastEdit) {
			fragment.settings.putBoolean("fastedit_text_datetime_temp", flag);
		}
		fragment.dateTime = flag;
	}
}
