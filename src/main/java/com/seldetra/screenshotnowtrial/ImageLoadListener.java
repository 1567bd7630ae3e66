/*
 * Callback receiving a decoded bitmap with the image view and switcher it belongs to.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public interface ImageLoadListener {
	void onImageLoaded(ViewSwitcher viewSwitcher, ImageView img, Bitmap bitmap);
}
