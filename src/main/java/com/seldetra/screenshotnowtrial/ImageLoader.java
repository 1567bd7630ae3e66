/*
 * Background thread running its own looper; loadImage and quit post tasks to its handler, which
 * runs them one at a time in posting order. The thread must be started and reach run's handler
 * creation first; calls made earlier hit a null handler and their work is silently dropped.
 */
package com.seldetra.screenshotnowtrial;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class ImageLoader extends Thread {
	static final String TAG = ImageLoader.class.getSimpleName();

	private Handler handler;
	ImageLoadListener listener = null;

	ImageLoader(ImageLoadListener imageLoaderListener) {
		listener = imageLoaderListener;
	}

	/** Stops looper */
	public synchronized void quit() {
		try {
			handler.post(new LooperQuitTask(this));
		} catch (Exception e) {
		}
	}

	/** Loads the image at imagePath into the imageView */
	public synchronized void loadImage(String imagePath, ImageView img, ViewSwitcher viewSwitcher) {
		try {
			handler.post(new ImageLoadTask(this, img, imagePath, viewSwitcher));
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			// Created after prepare, the handler binds to this thread's looper, not the caller's.
			handler = new Handler();
			Looper.loop();
		} catch (Throwable t) {
			Log.e(TAG, "ImageLoader halted due to a error: ", t);
		}
	}

}
