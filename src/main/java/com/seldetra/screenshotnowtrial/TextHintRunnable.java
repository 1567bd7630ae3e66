/*
 * Shows the text editor's information dialog unless the stored flag is true; an unset flag reads
 * as false. Its continue button goes to TextHintOkListener, which writes that flag.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class TextHintRunnable implements Runnable {

	final viewEditText text;

	TextHintRunnable(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void run()
	{
		if (text.settings.getBoolean("mssg_edittextsfd43t", false) == false) {
			AlertDialog.Builder alertbuilder = text.dialogs.buildInfoDialog(text, text.getResources().getString(R.string.general_information), text.getResources().getString(R.string.popup_edittext1));
			alertbuilder.setPositiveButton(text.getResources().getString(R.string.general_continue), new TextHintOkListener(this));
			alertbuilder.show();
		}
	}
}
