/*
 * Applies the brush width only when the user releases the seek bar; changes during the drag are
 * ignored. Width is progress plus one, so progress 0 gives 1, and the same number goes to the
 * dialog's value text.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class DrawStrokeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	final viewEditDraw draw;

	DrawStrokeSeekListener(viewEditDraw vieweditdraw)
	{
		draw = vieweditdraw;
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
		draw.dialogs.valueText.setText((new StringBuilder(String.valueOf(i))).toString());
		draw.paint.setStrokeWidth(i);
	}
}
