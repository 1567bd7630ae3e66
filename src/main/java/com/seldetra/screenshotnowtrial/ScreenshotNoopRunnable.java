/*
 * Runnable whose run method is empty, so executing it has no effect.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotNoopRunnable implements Runnable {
	final viewScreenshotTaken screenshot;

	ScreenshotNoopRunnable(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void run() {
	}
}
