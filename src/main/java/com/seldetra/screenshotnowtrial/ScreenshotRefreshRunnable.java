/*
 * Refreshes the preview for a finished processing job, reaching the screen through the done
 * runnable's process. Any exception is swallowed.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotRefreshRunnable implements Runnable {
	final ScreenshotProcessDoneRunnable doneRunnable;

	ScreenshotRefreshRunnable(ScreenshotProcessDoneRunnable doneRunnable) {
		this.doneRunnable = doneRunnable;
	}

	@Override
	public final void run() {
		try {
			doneRunnable.process.screenshot.refreshPreview();
		} catch (Exception exception) {
		}
	}
}
