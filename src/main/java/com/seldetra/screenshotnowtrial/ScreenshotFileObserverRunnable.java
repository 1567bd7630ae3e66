/*
 * UI-thread runnable posted by ScreenshotFileObserver that reloads the screenshot preview through
 * the observer.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotFileObserverRunnable implements Runnable {
	final ScreenshotFileObserver observer;

	ScreenshotFileObserverRunnable(ScreenshotFileObserver observer) {
		this.observer = observer;
	}

	@Override
	public final void run() {
		observer.screenshot.refreshPreview();
	}
}
