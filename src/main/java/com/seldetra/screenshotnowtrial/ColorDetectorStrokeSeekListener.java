/*
 * Applies the stroke seek bar when the user lets go of it. It sets the detector's pointerSize to
 * the progress plus one and shows that value.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;

final class ColorDetectorStrokeSeekListener
implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final viewEditColorDetector detector;

	ColorDetectorStrokeSeekListener(viewEditColorDetector detector) {
		this.detector = detector;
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
		// Example: progress 4 gives a size of 5; at progress 0 the size is still 1, never a
		// zero-width stroke.
		int i = 1 + seekbar.getProgress();
		detector.dialogs.valueText.setText((new StringBuilder(String.valueOf(i))).toString());
		detector.pointerSize = i;
		// Updates the paint right away so the next pointer drawn uses the new width.
		detector.strokePaint.setStrokeWidth(detector.pointerSize);
	}
}
