/*
 * Takes the entered string as the new text and remeasures it with the current paint. It moves
 * posX/posY by half the change in size, so the text grows or shrinks around its center, then
 * redraws.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.graphics.Rect;

final class TextEditOkListener implements android.content.DialogInterface.OnClickListener {

	final viewEditText text;

	TextEditOkListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		text.text = text.dialogs.valueEdit.getText().toString();
		Rect rect = new Rect();
		text.textPaint.getTextBounds(text.text, 0, text.text.length(), rect);
		// Height going from 30 to 20 moves posY down by 5.
		text.posX -= (rect.width() - text.textWidth) / 2;
		text.posY -= (rect.height() - text.textHeight) / 2;
		text.textWidth = rect.width();
		text.textHeight = rect.height();
		text.canvasView.invalidate();
	}
}
