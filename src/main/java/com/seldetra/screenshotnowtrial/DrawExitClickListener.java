/*
 * Dialog button listener whose click only calls exitEditor on its viewEditDraw; it writes no
 * settings or files.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DrawExitClickListener implements android.content.DialogInterface.OnClickListener {

	final viewEditDraw draw;

	DrawExitClickListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		draw.exitEditor();
	}
}
