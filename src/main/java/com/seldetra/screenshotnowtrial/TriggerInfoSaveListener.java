/*
 * Continue button of the message that TriggerChangeListener shows for selections other than button
 * click alone. It saves dontShowCheck under mssg_start45regfgfg, which that listener checks before
 * showing the message.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TriggerInfoSaveListener implements android.content.DialogInterface.OnClickListener {
	final TriggerChangeListener parent;

	TriggerInfoSaveListener(final TriggerChangeListener onpreferencechangelistener) {
		super();
		parent = onpreferencechangelistener;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int i) {
		final boolean val = parent.activity.dialogs.dontShowCheck.isChecked();
		parent.activity.settings.putBoolean("mssg_start45regfgfg", val);
	}
}
