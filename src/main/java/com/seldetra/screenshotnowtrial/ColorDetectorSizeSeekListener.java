/*
 * Applies the size seek bar when the user lets go of it. The value shown and stored as the
 * detector's pointerRadius is the progress plus one.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class ColorDetectorSizeSeekListener
implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final viewEditColorDetector detector;

	ColorDetectorSizeSeekListener(viewEditColorDetector detector) {
		this.detector = detector;
		return;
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
		// The +1 keeps the radius at least 1 when the bar is at 0; for example, progress 9 gives a
		// radius of 10.
		int i = 1 + seekbar.getProgress();
		detector.dialogs.valueText.setText((new StringBuilder(String.valueOf(i))).toString());
		detector.pointerRadius = i;
	}
}
