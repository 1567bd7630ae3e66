/*
 * Dialog button listener whose click only calls exitEditor on its viewEditText.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextExitClickListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextExitClickListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		text.exitEditor();
	}
}
