/*
 * Starts a text save: shows a "saving..." progress message, ignoring failure, then runs
 * TextSaveRunnable on a new thread kept in text.worker.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextSaveClickListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextSaveClickListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		try {
			text.helper.show((new StringBuilder(String.valueOf(text.getResources().getString(R.string.general_saving)))).append("...").toString(), false, null);
		} catch (Exception e) {}
		
		text.worker = new Thread(new TextSaveRunnable(this));
		text.worker.start();
	}
}
