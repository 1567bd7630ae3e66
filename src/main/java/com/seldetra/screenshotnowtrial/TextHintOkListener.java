/*
 * On the text hint's continue button, saves the checkbox state under the key TextHintRunnable
 * checks, so a checked box stops the hint showing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextHintOkListener implements android.content.DialogInterface.OnClickListener {

	final TextHintRunnable hintRunnable;

	TextHintOkListener(TextHintRunnable texthintrunnable)
	{
		hintRunnable = texthintrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		boolean flag = hintRunnable.text.dialogs.dontShowCheck.isChecked();
		hintRunnable.text.settings.putBoolean("mssg_edittextsfd43t", flag);
	}
}
