/*
 * Draws one line of text twice at the same origin, first with a black stroke paint and then with a
 * white fill paint, so the letters get an outline, and sizes the view to fit that text.
 * setOutlineText and setTextSize change what is drawn and ask for both a new layout and a redraw,
 * because onMeasure derives width and height from the paints. onMeasure must run before onDraw,
 * since it stores the ascent that onDraw uses to place the baseline.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

public final class OutlinedTextView extends TextView
{
	private Paint fillPaint;
	private Paint strokePaint;
	/**
	 * Ascent of fillPaint cut to an int and set only in onMeasure; a Paint ascent is negative, so
	 * subtracting it from the top padding moves the baseline down by the text height above it.
	 */
	private int ascentOffset;
	/**
	 * Kept apart from TextView's own text; only the constructor and setOutlineText assign it.
	 */
	private String text;
	
	public OutlinedTextView(Context context)
	{
		super(context);
		
		text = "";
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		// Both paints start at 16 times the screen density, e.g. 32 px at density 2.0, and must
		// keep equal sizes or the outline stops lining up with the fill.
		fillPaint.setTextSize(16f * getResources().getDisplayMetrics().density);
		fillPaint.setColor(0xFFFFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setTextSize(16f * getResources().getDisplayMetrics().density);
		strokePaint.setColor(0xFF000000);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The stroke width is in pixels and is centred on the glyph edge, so half of it lies
		// outside each letter.
		strokePaint.setStrokeWidth(4);
		
		setPadding(3, 3, 3, 3);
	}
	
	/**
	 * Only invalidates, because colour has no effect on the measured size.
	 */
	public final void resetColors()
	{
		fillPaint.setColor(0xFFFFFFFF);
		strokePaint.setColor(0xFF000000);
		invalidate();
	}
	
	public final void setOutlineText(String text)
	{
		this.text = text;
		requestLayout();
		invalidate();
	}
	
	@Override
	protected final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Outline first, then the fill on top of it
		canvas.drawText(text, this.getPaddingLeft(), this.getPaddingTop() - ascentOffset, strokePaint);
		canvas.drawText(text, this.getPaddingLeft(), this.getPaddingTop() - ascentOffset, fillPaint);
	}
	
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int measuredWidth = 0;
		
		int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		
		if(widthMeasureSpecMode == MeasureSpec.EXACTLY)
		{
			measuredWidth = widthMeasureSpecSize;
		}
		else
		{
			// The width ignores the stroke, e.g. text measuring 120.7 px with 3 px padding on each
			// side gives 120 + 6 = 126.
			measuredWidth = (int)fillPaint.measureText(text) + this.getPaddingLeft() + this.getPaddingRight();
			
			if(widthMeasureSpecMode == MeasureSpec.AT_MOST)
			{
				measuredWidth = Math.min(measuredWidth, widthMeasureSpecSize);
			}
		}
		
		int measuredHeight = 0;
		
		int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// Stored for onDraw. With an ascent of -29.7 this becomes -29, and a descent of 7.8 gives
		// (int)(7.8 + 29) = 36, plus 6 padding = 42.
		ascentOffset = (int)fillPaint.ascent();
		
		if(heightMeasureSpecMode == MeasureSpec.EXACTLY)
		{
			measuredHeight = heightMeasureSpecSize;
		}
		else
		{
			measuredHeight = (int)(fillPaint.descent() - ascentOffset) + this.getPaddingTop() + this.getPaddingBottom();
			
			if(heightMeasureSpecMode == MeasureSpec.AT_MOST)
			{
				measuredHeight = Math.min(measuredHeight, heightMeasureSpecSize);
			}
		}
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	@Override
	public final void setTextSize(float textSize)
	{
		new StringBuilder(String.valueOf(textSize));
		// Takes raw pixels and does not call TextView.setTextSize, which reads its argument as sp;
		// the same value goes to both paints.
		fillPaint.setTextSize(textSize);
		strokePaint.setTextSize(textSize);
		requestLayout();
		invalidate();
	}
	
}
