/*
 * Pinch listener for DrawCanvasView that multiplies the owner's zoomLevel by each scale factor,
 * clamps it and redraws.
 */
package com.seldetra.screenshotnowtrial;

import android.view.ScaleGestureDetector;

final class DrawScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {

	final DrawCanvasView view;

	private DrawScaleListener(DrawCanvasView drawcanvasview)
	{
		super();
		view = drawcanvasview;
	}

	DrawScaleListener(DrawCanvasView drawcanvasview, byte byte0)
	{
		this(drawcanvasview);
	}

	@Override
	public final boolean onScale(ScaleGestureDetector scalegesturedetector)
	{
		view.owner.zoomLevel *= scalegesturedetector.getScaleFactor();
		// Zoom 0.6 times factor 0.5 gives 0.3, which clamps to minScale 0.5.
		view.owner.zoomLevel = Math.max(view.minScale, Math.min(view.owner.zoomLevel, view.maxScale));
		view.invalidate();
		return true;
	}
}
