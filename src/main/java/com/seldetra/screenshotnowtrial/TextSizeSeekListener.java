/*
 * Applies the text size only when the user releases the seek bar. Size is progress plus one, so
 * progress 0 gives 1. It then remeasures the text and recenters it by half the size change, as the
 * color and text listeners do.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Rect;
import android.widget.SeekBar;

final class TextSizeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	final viewEditText text;

	TextSizeSeekListener(viewEditText viewedittext)
	{
		text = viewedittext;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar)
	{
		int i = seekbar.getProgress() + 1;
		text.dialogs.valueText.setText((new StringBuilder(String.valueOf(i))).toString());
		text.textPaint.setTextSize(i);
		Rect rect = new Rect();
		text.textPaint.getTextBounds(text.text, 0, text.text.length(), rect);
		// Width growing from 80 to 100 moves posX left by 10; the new bounds then become the
		// stored size for the next change.
		text.posX -= (rect.width() - text.textWidth) / 2;
		text.posY -= (rect.height() - text.textHeight) / 2;
		text.textWidth = rect.width();
		text.textHeight = rect.height();
		text.canvasView.invalidate();
	}
}
