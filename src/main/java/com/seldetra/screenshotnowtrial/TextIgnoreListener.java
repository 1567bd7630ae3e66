/*
 * Dialog button listener holding a viewEditText; clicking it runs no code.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextIgnoreListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextIgnoreListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
