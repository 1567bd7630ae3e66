/*
 * Shows the owner's image and lays the owner's pointer and info box over it. The image is centered
 * at offsetX/offsetY and scaled by owner.snapshotScale. Touch input has two modes, chosen by
 * owner.snapshotTaken. When it is true, drags pan the image and pinches zoom it through
 * ColorScaleListener. When it is false, touches move owner.pointerX/pointerY. Drawing also
 * captures owner.detectorView once into owner.snapshot, and fills owner.averageColor when it holds
 * -1, choosing contrasting text colors from it.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ColorEditView extends View {
	private Paint paint;
	private float lastX;
	private float lastY;
	/**
	 * Bounds that ColorScaleListener clamps owner.snapshotScale to, so the scale stays between 0.5
	 * and 5.
	 */
	float minScale = 0.5F;
	float maxScale = 5.0F;
	/**
	 * Point, in unscaled units, where the image center is drawn; stays 100 until onSizeChanged
	 * moves it to the view center.
	 */
	int offsetX = 100;
	int offsetY = 100;
	ScaleGestureDetector scaleDetector;
	final viewEditColorDetector owner;
   
	/**
	 * Loads the owner's image into imageBitmap here, so onDraw relies on it being set before the
	 * first draw.
	 */
	public ColorEditView(viewEditColorDetector detector, Context context)
	{
		super(context);
		owner = detector;
		paint = new Paint(Paint.DITHER_FLAG);
		scaleDetector = new ScaleGestureDetector(getContext(), new ColorScaleListener(this, (byte)0));
		detector.imageBitmap = ImageUtils.loadBitmap(detector.imagePath);
	}
	
	@Override
	protected final void onDraw(Canvas canvas)
	{
		canvas.drawColor(-5592406);
		// Everything drawn after this is in unscaled units, which is why the touch handlers divide
		// by snapshotScale.
		canvas.scale(owner.snapshotScale, owner.snapshotScale);
		// Subtracting half the bitmap size centers the image on the offset; offsetX 240 with width
		// 400 puts the left edge at 40.
		canvas.drawBitmap(owner.imageBitmap, offsetX - owner.imageBitmap.getWidth() / 2, offsetY - owner.imageBitmap.getHeight() / 2, paint);
		canvas = owner.drawPointer(canvas);
		owner.drawInfoBox(canvas);
		
		if (owner.snapshot == null) {
			try {
				// If createBitmap throws, snapshot stays null and the next onDraw tries again.
				owner.snapshot = Bitmap.createBitmap(owner.detectorView.getWidth(), owner.detectorView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas snapshotCanvas = new Canvas(owner.snapshot);
				// The view is laid out at its current size before it is drawn into the offscreen
				// canvas.
				owner.detectorView.layout(0, 0, owner.detectorView.getWidth(), owner.detectorView.getHeight());
				owner.detectorView.draw(snapshotCanvas);		
			} catch (Exception e) { }
		}
		int color = owner.averageColor;
		try {
			// -1 marks the color as not yet computed, so the color and text colors are set only on
			// the draw that finds it unset.
			if (color == -1)
			{
				owner.averageColor = ScreenUtils.averageColor(owner.snapshot);
				// A light average color, farther from black than from white, gets a dark
				// translucent background (alpha 180 of 255) with white text; otherwise the
				// reverse.
				if (ScreenUtils.colorDistance(owner.averageColor, Color.BLACK) > ScreenUtils.colorDistance(owner.averageColor, Color.WHITE))
				{
					owner.textBackgroundPaint.setColor(Color.argb(180, 0, 0, 0));
					owner.textPaint.setColor(Color.WHITE);
				}
				else
				{
					owner.textBackgroundPaint.setColor(Color.argb(180, 255, 255, 255));
					owner.textPaint.setColor(Color.BLACK);
				}
				// Redraws detectorView so the new text colors show.
				owner.detectorView.invalidate();
			}
		} catch (Exception e) { }
	}
	
	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// A 480-wide view gives offsetX 240.
		offsetX = w / 2;
		offsetY = h / 2;
	}
   
	@Override
	public final boolean onTouchEvent(MotionEvent motionevent)
	{
		float touchX = motionevent.getX();
		float touchY = motionevent.getY();
		// Pinch zoom is only fed events while in pan mode.
		if (owner.snapshotTaken)
			scaleDetector.onTouchEvent(motionevent);
		
		switch (motionevent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// In pan mode, a press only records the start point; in pointer mode, the pointer
				// jumps to the touch at once.
				if(owner.snapshotTaken) {
					float x = touchX / owner.snapshotScale;
					float y = touchY / owner.snapshotScale;
					lastX = x;
					lastY = y;
				} else {
					float x = touchX / owner.snapshotScale;
					float y = touchY / owner.snapshotScale;
					owner.pointerX = x;
					owner.pointerY = y;
					lastX = x;
					lastY = y;
				}
				invalidate();
				break;
	
			case MotionEvent.ACTION_MOVE:
				if(owner.snapshotTaken) {
					float x = touchX / owner.snapshotScale;
					float y = touchY / owner.snapshotScale;
					float deltaX = x - lastX;
					float deltaY = y - lastY;
					// Each move adds the delta and truncates to int.
					offsetX = (int)(deltaX + offsetX);
					offsetY = (int)(offsetY + deltaY);
					lastX = x;
					lastY = y;
				} else {
					float x = touchX / owner.snapshotScale;
					float y = touchY / owner.snapshotScale;
					// Moves under 4 units on both axes are ignored and lastX/lastY keep the last
					// accepted point; going from 100 to 103 changes nothing.
					if(Math.abs(x - lastX) >= 4F || Math.abs(y - lastY) >= 4F)
					{
						owner.pointerX = x;
						owner.pointerY = y;
						lastX = x;
						lastY = y;
					}
				}
				invalidate();
				break;
	
			case MotionEvent.ACTION_UP:
				if (!owner.snapshotTaken) {
					// On release, the pointer settles on the last accepted point.
					owner.pointerX = lastX;
					owner.pointerY = lastY;
				}
				invalidate();
				
			// ACTION_UP falls through to here, which only breaks.
			default:
				break;
		}
		
		// Returns true so the view keeps receiving the rest of the gesture.
		return true;
	}
}
