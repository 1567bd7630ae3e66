package com.seldetra.screenshotnowtrial.crop.image;

import android.graphics.Bitmap;

/**
 * One picture the crop screen can load.
 */
public interface ImageSource {
	String getPath();

	Bitmap getBitmap();

	long getRotation();

	String getUriString();

	Bitmap getThumbnail();
}
