package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final DialogFactory dialogs;

	CheckChangeListener(DialogFactory screenshotdialogs) {
		super();
		dialogs = screenshotdialogs;
	}

	/**
	 * The field always follows the box. The temp preference is written only when fastEdit is set.
	 */
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if(dialogs.fastEdit) dialogs.settings.putBoolean("fastedit_text_androidversion_temp", flag);
		dialogs.androidVersion=flag;
	}
}
