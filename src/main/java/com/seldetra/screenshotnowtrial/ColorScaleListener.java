/*
 * Pinch listener for ColorEditView that multiplies the owner's snapshotScale by each scale factor,
 * clamps it and redraws.
 */
package com.seldetra.screenshotnowtrial;

import android.view.ScaleGestureDetector;

final class ColorScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ColorEditView view;

	private ColorScaleListener(ColorEditView coloreditview)
	{
		super();
		view = coloreditview;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ColorScaleListener(ColorEditView coloreditview, byte byte0)
	{
		this(coloreditview);
	}

	@Override
	public final boolean onScale(ScaleGestureDetector scalegesturedetector)
	{
		view.owner.snapshotScale *= scalegesturedetector.getScaleFactor();
		// Scale 4 times factor 1.5 gives 6, which clamps to maxScale 5.
		view.owner.snapshotScale = Math.max(view.minScale, Math.min(view.owner.snapshotScale, view.maxScale));
		view.invalidate();
		return true;
	}
}
