/*
 * Freehand drawing view for viewEditDraw. It shows the owner's image and stroke layer centered at
 * offsetX/offsetY and scaled by owner.zoomLevel, plus the stroke in progress. When owner.zoomMode
 * is true, drags pan and pinches zoom through DrawScaleListener. Otherwise, a touch builds a
 * smoothed Path. On release, that path is shifted into bitmap coordinates and drawn into
 * owner.layerBitmap through owner.canvas. The constructor creates both bitmaps, which onDraw
 * needs.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class DrawCanvasView extends View {
	float minScale 						= 0.5F;
	float maxScale	 					= 5.0F;
	int offsetX 						= 100;
	int offsetY 						= 100;
	ScaleGestureDetector scaleDetector;
	/**
	 * Holds only the stroke in progress, in unscaled view units; it is reset on each press and
	 * after each commit.
	 */
	private Path path;
	private Paint paint;
	private float lastX;
	private float lastY;
	final viewEditDraw owner;

	public DrawCanvasView(viewEditDraw editdraw, Context context)
	{
		super(context);
		owner = editdraw;
		path = new Path();
		paint = new Paint(Paint.DITHER_FLAG);
		scaleDetector = new ScaleGestureDetector(getContext(), new DrawScaleListener(this, (byte)0));
		editdraw.imageBitmap = ImageUtils.loadBitmap(editdraw.imagePath);
		// layerBitmap is a blank layer the same size as the loaded image. Strokes are committed
		// into it through owner.canvas.
		editdraw.layerBitmap = Bitmap.createBitmap(editdraw.imageBitmap.getWidth(), editdraw.imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		editdraw.canvas = new Canvas(editdraw.layerBitmap);
	}
   
	@Override
	protected final void onDraw(Canvas canvas)
	{
		canvas.drawColor(-5592406);
		canvas.scale(owner.zoomLevel, owner.zoomLevel);
		canvas.drawBitmap(owner.imageBitmap, offsetX - owner.imageBitmap.getWidth() / 2, offsetY - owner.imageBitmap.getHeight() / 2, paint);
		// The layer is drawn at the same origin as the image, so committed strokes line up with
		// it.
		canvas.drawBitmap(owner.layerBitmap, offsetX - owner.imageBitmap.getWidth() / 2, offsetY - owner.imageBitmap.getHeight() / 2, paint);
		// The live stroke has not been offset yet, so it is drawn in view coordinates.
		canvas.drawPath(path, owner.paint);		
	}
	
	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		offsetX = w / 2;
		offsetY = h / 2;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent motionevent)
	{
		float touchX = motionevent.getX();
		float touchY = motionevent.getY();
		if (owner.zoomMode)
			scaleDetector.onTouchEvent(motionevent);
		
		switch (motionevent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				if(owner.zoomMode) {
					float x = touchX / owner.zoomLevel;
					float y = touchY / owner.zoomLevel;
					lastX = x;
					lastY = y;
				} else {
					path.reset();
					float x = touchX / owner.zoomLevel;
					float y = touchY / owner.zoomLevel;
					path.moveTo(x, y);
					lastX = x;
					lastY = y;
				}
				invalidate();
				break;
	
			case MotionEvent.ACTION_MOVE:
				if(owner.zoomMode) {
					float x = touchX / owner.zoomLevel;
					float y = touchY / owner.zoomLevel;
					float deltaX = x - lastX;
					float deltaY = y - lastY;
					offsetX = (int)(deltaX + offsetX);
					offsetY = (int)(offsetY + deltaY);
					lastX = x;
					lastY = y;
				} else {
					float x = touchX / owner.zoomLevel;
					float y = touchY / owner.zoomLevel;
					// Same 4-unit threshold. quadTo uses the previous point as control and the
					// midpoint as end, smoothing the line; last (10,10) and new (20,10) curve to
					// (15,10).
					if(Math.abs(x - lastX) >= 4F || Math.abs(y - lastY) >= 4F)
					{
						path.quadTo(lastX, lastY, (lastX + x) / 2F, (lastY + y) / 2F);
						lastX = x;
						lastY = y;
					}
				}
				invalidate();
				break;
	
			case MotionEvent.ACTION_UP:
				if(!owner.zoomMode) {
					// Extends the stroke from the last midpoint to the last accepted point.
					path.lineTo(lastX, lastY);
					// Shifts by the image's top-left into layer coordinates; offsetX 240 with
					// width 400 gives left 40, so x 100 lands at 60.
					path.offset(-(offsetX - owner.imageBitmap.getWidth() / 2), -(offsetY - owner.imageBitmap.getHeight() / 2));
					owner.canvas.drawPath(path, owner.paint);

					path.reset();
				}
				invalidate();
				
			// ACTION_UP falls through to here.
			default:
				break;
		}
		return true;
	}
}
