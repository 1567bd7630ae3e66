/*
 * Dialog button listener built with a viewEditText whose handler is empty.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextDismissListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextDismissListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
