/*
 * Dialog button listener built with a viewEditDraw; its click handler is empty, so it adds no
 * action of its own.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DrawCancelListener implements android.content.DialogInterface.OnClickListener {

	final viewEditDraw draw;

	DrawCancelListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
