/*
 * Sets the picked color on the text paint, then remeasures the text. It shifts posX/posY by half
 * the size change before redrawing, so the text stays centered on the same point.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.graphics.Rect;

final class TextColorPickListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextColorPickListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		text.textPaint.setColor(text.colorPicker.getSelectedColor());
		Rect rect = new Rect();
		text.textPaint.getTextBounds(text.text, 0, text.text.length(), rect);
		// Width going from 100 to 120 moves posX left by 10.
		text.posX -= (rect.width() - text.textWidth) / 2;
		text.posY -= (rect.height() - text.textHeight) / 2;
		text.textWidth = rect.width();
		text.textHeight = rect.height();
		text.canvasView.invalidate();
	}
}
