/*
 * Quits the looper of whatever thread runs it, ending the loader thread's loop.
 */
package com.seldetra.screenshotnowtrial;

import android.os.Looper;

final class LooperQuitTask implements Runnable {
	final ImageLoader imageLoader;

	LooperQuitTask(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public final void run() {
		Looper.myLooper().quit();
	}
}
