/*
 * Runs on the worker thread. It stores the brush settings, flattens imageBitmap and layerBitmap
 * into a new bitmap and writes it over imagePath. On success it posts DrawSaveDoneRunnable to the
 * UI thread; any exception posts DrawSaveFailRunnable instead.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;

final class DrawSaveRunnable implements Runnable {

	final DrawSaveClickListener saveClick;

	DrawSaveRunnable(DrawSaveClickListener drawsaveclicklistener)
	{
		saveClick = drawsaveclicklistener;
	}

	@Override
	public final void run()
	{
		try
		{
			// Stroke width is stored truncated to int, so 7.5 becomes 7.
			saveClick.draw.settings.putInt("fastedit_draw_sett_size", (int)saveClick.draw.paint.getStrokeWidth());
			saveClick.draw.settings.putInt("fastedit_draw_sett_color", saveClick.draw.paint.getColor());
			saveClick.draw.settings.putBoolean("fastedit_draw_sett_isemboss", saveClick.draw.embossEnabled);
			saveClick.draw.settings.putBoolean("fastedit_draw_sett_isblur", saveClick.draw.blurEnabled);
			
			// The result takes the image's size and config, and the layer is drawn second so
			// strokes end up on top.
			Bitmap bitmap = Bitmap.createBitmap(saveClick.draw.imageBitmap.getWidth(), saveClick.draw.imageBitmap.getHeight(), saveClick.draw.imageBitmap.getConfig());
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(saveClick.draw.imageBitmap, 0.0F, 0.0F, null);
			canvas.drawBitmap(saveClick.draw.layerBitmap, 0.0F, 0.0F, null);
			// Overwrites the source file as a full-quality PNG. A failed write ends in the fail runnable.
			FileOutputStream fileoutputstream = new FileOutputStream(saveClick.draw.imagePath, false);
			try {
				// A false result from compress is turned into an exception, so it takes the fail
				// path.
				if (!bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream)) {
					throw new IOException(saveClick.draw.imagePath);
				}
				fileoutputstream.flush();
			} finally {
				fileoutputstream.close();
			}
			// Each recycle is guarded on its own, so one failure does not skip the rest or the
			// done callback.
			try {
				saveClick.draw.imageBitmap.recycle();
			} catch (Exception exception1) { }
			try {
				saveClick.draw.layerBitmap.recycle();
			} catch (Exception exception2) { }
			try {
				bitmap.recycle();
			} catch (Exception exception3) { }
			saveClick.draw.runOnUiThread(new DrawSaveDoneRunnable(this));
		} catch (Exception exception) {
			saveClick.draw.runOnUiThread(new DrawSaveFailRunnable(this));
		}
	}
}
