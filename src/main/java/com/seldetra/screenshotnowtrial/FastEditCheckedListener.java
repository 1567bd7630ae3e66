/*
 * Keeps dialogs.dateTime in step with the date/time checkbox. In fast-edit mode it also stores the
 * choice under a temporary setting key.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class FastEditCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final DialogFactory dialogs;

	FastEditCheckedListener(final DialogFactory screenshotdialogs) {
		super();
		dialogs = screenshotdialogs;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundbutton, final boolean flag) {
		// Twin of FastEditCheckListener for the date/time box.
		if (dialogs.fastEdit) {
			dialogs.settings.putBoolean("fastedit_text_datetime_temp", flag);
		}
		dialogs.dateTime = flag;
	}
}
