/*
 * Dialog button listener holding a viewEditText; its click does nothing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextCancelListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextCancelListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
