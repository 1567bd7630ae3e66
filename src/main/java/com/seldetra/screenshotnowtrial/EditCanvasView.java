/*
 * A touch-driven image editor view. The constructor loads the image from editor.imagePath and
 * allocates a transparent ARGB layer of the same size, storing a Canvas for it on the editor so
 * other handlers can draw into it. onSizeChanged centres the image and onDraw paints the
 * background, image, layer and pending text under one scale factor. onTouchEvent either pans the
 * image and feeds pinches to EditScaleListener, or drags the text. All position state lives on the
 * shared viewEditText.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows the loaded image with a same-sized drawing layer and the pending text on top, all centred
 * on (imageCenterX, imageCenterY) and scaled together.
 */
public final class EditCanvasView extends View {

	final viewEditText editor;

	/**
	 * EditScaleListener clamps scale into this range; a scale of 1 is unzoomed.
	 */
	float minScale = 0.5f;
	float maxScale = 5f;
	float scale = 1f;

	private Paint paint;

	/**
	 * The last touch point in unscaled units, which zoom-mode moves use to compute per-event
	 * deltas.
	 */
	private float lastX;
	private float lastY;

	ScaleGestureDetector scaleDetector;

	public EditCanvasView(viewEditText editor, Context context) {
		super(context);

		this.editor = editor;

		paint = new Paint(Paint.DITHER_FLAG);
		scaleDetector = new ScaleGestureDetector(this.getContext(),
				new EditScaleListener(this, (byte) 0));

		editor.imageBitmap = ImageUtils.loadBitmap(editor.imagePath);
		// The layer matches the image size, so drawing both at the same offset keeps them aligned
		// pixel for pixel.
		editor.layerBitmap = Bitmap.createBitmap(editor.imageBitmap.getWidth(),
				editor.imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		editor.canvas = new Canvas(editor.layerBitmap);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.drawColor(-5592406);
		// The scale is applied to the canvas, so all coordinates below are unscaled, and touches
		// divide by scale to match them.
		canvas.scale(scale, scale);
		// The image is centred on (imageCenterX, imageCenterY): imageCenterX 540 with width 800
		// puts the left edge at 140.
		canvas.drawBitmap(editor.imageBitmap, editor.imageCenterX - editor.imageBitmap.getWidth() / 2,
				editor.imageCenterY - editor.imageBitmap.getHeight() / 2, paint);
		canvas.drawBitmap(editor.layerBitmap, editor.imageCenterX - editor.imageBitmap.getWidth() / 2,
				editor.imageCenterY - editor.imageBitmap.getHeight() / 2, paint);
		canvas.drawText(editor.text, editor.posX, editor.posY, editor.textPaint);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// This recentres the image on every size change and discards any earlier pan.
		editor.imageCenterX = w / 2;
		editor.imageCenterY = h / 2;
	}

	// In zoom mode touches pan and pinch the image, otherwise they move the text
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		final float x, y;
		x = event.getX();
		y = event.getY();
		if (editor.zoomMode) {
			// The detector sees every event in zoom mode, and the switch below still handles
			// ACTION_MOVE, so a two-finger gesture also pans using the first pointer.
			scaleDetector.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (editor.zoomMode) {
				float calcedX = x / scale;
				float calcedY = y / scale;
				lastX = calcedX;
				lastY = calcedY;
			} else {
				float calcedX = x / scale;
				float calcedY = y / scale;
				lastX = calcedX;
				lastY = calcedY;

				// This centres the text on the finger, with posY as the baseline. For example, a
				// touch at x 300 with scale 2 and textWidth 80 gives posX 150 - 40 = 110.
				editor.posX = (int) lastX - editor.textWidth / 2;
				editor.posY = (int) lastY + editor.textHeight / 2;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (editor.zoomMode) {
				float calcedX = x / scale;
				float calcedY = y / scale;
				float deltaX = calcedX - lastX;
				float deltaY = calcedY - lastY;
				// The centre shifts by the delta in unscaled units, so the image follows the
				// finger: a 60 px move at scale 2 shifts it 30 units, which draws as 60 px. The
				// int cast drops the fraction on each move.
				editor.imageCenterX = (int) (editor.imageCenterX + deltaX);
				editor.imageCenterY = (int) (editor.imageCenterY + deltaY);
				lastX = calcedX;
				lastY = calcedY;
			} else {
				float calcedX = x / scale;
				float calcedY = y / scale;
				lastX = calcedX;
				lastY = calcedY;

				editor.posX = (int) lastX - editor.textWidth / 2;
				editor.posY = (int) lastY + editor.textHeight / 2;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (editor.zoomMode) {
			} else {
			}
			invalidate();
			break;
		}
		// Returning true claims the gesture, so the MOVE and UP events keep arriving.
		return true;
	}
}
