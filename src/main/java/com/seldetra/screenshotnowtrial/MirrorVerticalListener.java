/*
 * Stores a toggle's vertical-mirror choice in two places on every checked change: the
 * fastedit_mirror_vertical_temp preference and the DialogFactory's mirrorVertical field.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class MirrorVerticalListener implements CompoundButton.OnCheckedChangeListener {
	final DialogFactory dialogs;

	MirrorVerticalListener(DialogFactory factory) {
		dialogs = factory;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		dialogs.settings.putBoolean("fastedit_mirror_vertical_temp", isChecked);
		dialogs.mirrorVertical = isChecked;
	}
}
