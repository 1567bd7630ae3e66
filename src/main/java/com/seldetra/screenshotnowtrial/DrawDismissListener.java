/*
 * Dialog button listener holding a viewEditDraw; its click handler does nothing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DrawDismissListener implements android.content.DialogInterface.OnClickListener {

	final viewEditDraw draw;

	DrawDismissListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
