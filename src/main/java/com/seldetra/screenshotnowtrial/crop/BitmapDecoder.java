package com.seldetra.screenshotnowtrial.crop;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public final class BitmapDecoder {

	/**
	 * Decodes the open file, halving its size while it holds more than maxNumOfPixels, or while
	 * its short side stays at least twice minSideLength (-1 leaves either limit out). The
	 * descriptor is closed; any failure gives null. uri and cr are not read: callers pass an open
	 * descriptor.
	 */
	public static Bitmap decode(int minSideLength, int maxNumOfPixels, Uri uri, ContentResolver cr, ParcelFileDescriptor pfd) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
			int w = options.outWidth;
			int h = options.outHeight;
			int sample = 1;
			while ((maxNumOfPixels > 0 && (long) (w / sample) * (h / sample) > maxNumOfPixels)
					|| (minSideLength > 0 && Math.min(w, h) / (sample * 2) >= minSideLength)) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				pfd.close();
			} catch (Exception e) {
			}
		}
	}
}
