/*
 * On the hint's continue button, stores the don't-show checkbox state under the key
 * DrawHintRunnable reads, so a checked box suppresses the hint later.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DrawHintOkListener implements android.content.DialogInterface.OnClickListener {

	final DrawHintRunnable hintRunnable;

	DrawHintOkListener(DrawHintRunnable drawhintrunnable)
	{
		hintRunnable = drawhintrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		boolean flag = hintRunnable.draw.dialogs.dontShowCheck.isChecked();
		hintRunnable.draw.settings.putBoolean("mssg_editdrawerewr", flag);
	}
}
