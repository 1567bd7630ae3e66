/*
 * On click, copies the picker's selected color into the shared draw paint, used by both the live
 * and committed strokes.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DrawColorPickListener implements android.content.DialogInterface.OnClickListener {

	final viewEditDraw draw;

	DrawColorPickListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		draw.paint.setColor(draw.colorPicker.getSelectedColor());
	}
}
