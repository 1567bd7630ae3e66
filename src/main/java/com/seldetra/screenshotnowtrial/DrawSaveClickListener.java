/*
 * Starts a save. It shows a progress message, the saving string plus "...", then runs
 * DrawSaveRunnable on a new thread kept in draw.worker. If showing the message fails, the error is
 * ignored and the save still starts.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DrawSaveClickListener implements android.content.DialogInterface.OnClickListener {

	final viewEditDraw draw;

	DrawSaveClickListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		try {
			draw.helper.show((new StringBuilder(String.valueOf(draw.getResources().getString(R.string.general_saving)))).append("...").toString(), false, null);
		} catch (Exception e) {}
		
		draw.worker = new Thread(new DrawSaveRunnable(this));
		draw.worker.start();
	}
}
