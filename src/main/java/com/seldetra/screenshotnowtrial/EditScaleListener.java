/*
 * Pinch handler that multiplies the view's scale by each step's factor, clamps it to minScale and
 * maxScale, and redraws. A factor of 1.2 at scale 4.5 gives 5.4, which is clamped to 5.
 */
package com.seldetra.screenshotnowtrial;

import android.view.ScaleGestureDetector;

final class EditScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final EditCanvasView view;

	private EditScaleListener(EditCanvasView view) {
		this.view = view;
	}

	EditScaleListener(EditCanvasView view, byte ignored) {
		this(view);
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		view.scale *= detector.getScaleFactor();
		view.scale = Math.max(view.minScale, Math.min(view.scale, view.maxScale));
		view.invalidate();
		return true;
	}
}
