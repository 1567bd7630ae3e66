/*
 * Erases every committed stroke by filling the layer canvas with transparent pixels in CLEAR mode,
 * leaving imageBitmap alone, then redraws the view.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;

final class DrawClearListener implements android.content.DialogInterface.OnClickListener {

	final viewEditDraw draw;

	DrawClearListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		draw.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		draw.canvasView.invalidate();
	}
}
