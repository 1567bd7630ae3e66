package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;

final class TextSaveRunnable implements Runnable {

	final TextSaveClickListener saveClick;

	TextSaveRunnable(TextSaveClickListener textsaveclicklistener)
	{
		saveClick = textsaveclicklistener;
	}

	@Override
	public final void run()
	{
		try {
			// The text settings are written before any drawing starts. The size is stored without
			// blur's extra pixel, which onCreate adds again.
			saveClick.text.settings.putInt("fastedit_drawtext_sett_size", (int)saveClick.text.textPaint.getTextSize() - (saveClick.text.blurActive ? 1 : 0));
			saveClick.text.settings.putInt("fastedit_drawtext_sett_color", saveClick.text.textPaint.getColor());
			saveClick.text.settings.putString("fastedit_drawtext_sett_text", saveClick.text.text);
			saveClick.text.settings.putBoolean("fastedit_drawtext_sett_isblur", saveClick.text.blurActive);
			
			// The text reaches the layer only here, at save time. posX and posY are moved from
			// view units to bitmap units by the image's top-left. For example, imageCenterX 240
			// with width 400 subtracts 40.
			saveClick.text.canvas.drawText(saveClick.text.text, -(saveClick.text.imageCenterX - saveClick.text.imageBitmap.getWidth() / 2) + saveClick.text.posX, -(saveClick.text.imageCenterY - saveClick.text.imageBitmap.getHeight() / 2) + saveClick.text.posY, saveClick.text.textPaint);
			// The output takes the loaded image's size and config. The image is drawn first, with
			// the text layer on top.
			Bitmap bitmap = Bitmap.createBitmap(saveClick.text.imageBitmap.getWidth(), saveClick.text.imageBitmap.getHeight(), saveClick.text.imageBitmap.getConfig());
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(saveClick.text.imageBitmap, 0.0F, 0.0F, null);
			canvas.drawBitmap(saveClick.text.layerBitmap, 0.0F, 0.0F, null);
			// Overwrites the source file as a full-quality PNG. A failed write ends in the fail runnable.
			FileOutputStream fileoutputstream = new FileOutputStream(saveClick.text.imagePath, false);
			try {
				if (!bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream)) {
					throw new IOException(saveClick.text.imagePath);
				}
				fileoutputstream.flush();
			} finally {
				fileoutputstream.close();
			}
			try {
				// Both source bitmaps are recycled here, so nothing may draw them afterwards.
				saveClick.text.imageBitmap.recycle();
			} catch (Exception exception1) { }
			try {
				saveClick.text.layerBitmap.recycle();
			} catch (Exception exception2) { }
			try {
				bitmap.recycle();
			} catch (Exception exception3) { }
			saveClick.text.runOnUiThread(new TextSaveDoneRunnable(this));
		} catch (Exception exception) {
			// Any earlier failure still leaves the editor through the fail runnable.
			saveClick.text.runOnUiThread(new TextSaveFailRunnable(this));
		}
	}
}
