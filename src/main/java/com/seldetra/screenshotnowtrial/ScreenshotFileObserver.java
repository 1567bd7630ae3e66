/*
 * Watches a path for files closed after writing. After a short pause it posts a runnable that
 * refreshes the screenshot preview on the UI thread.
 */
package com.seldetra.screenshotnowtrial;

import android.os.FileObserver;

final class ScreenshotFileObserver extends FileObserver {
	final viewScreenshotTaken screenshot;

	ScreenshotFileObserver(viewScreenshotTaken screenshot, String path) {
		super(path, FileObserver.CLOSE_WRITE);
		this.screenshot = screenshot;
	}

	@Override
	public final void onEvent(int event, String path) {
		if (event == FileObserver.CLOSE_WRITE) {
			try {
				// Waits 100 ms on the observer's own thread before the refresh is posted; an
				// interrupt is ignored.
				Thread.sleep(100);
			} catch (Exception ex) {
			}

			try {
				screenshot.runOnUiThread(new ScreenshotFileObserverRunnable(this));
			} catch (Exception exception) {
			}
		}
	}
}
