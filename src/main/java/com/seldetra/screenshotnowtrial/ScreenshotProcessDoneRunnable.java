/*
 * Success step of a processing job. It hides the progress dialog, ignoring failures, then
 * refreshes the preview. Because it already runs on the UI thread, runOnUiThread executes the
 * refresh at once.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotProcessDoneRunnable implements Runnable {
	final ScreenshotProcessRunnable process;

	ScreenshotProcessDoneRunnable(ScreenshotProcessRunnable process) {
		this.process = process;
	}

	@Override
	public final void run() {
		try {
			process.screenshot.progress.hide();
		} catch (Exception exception) {
		}
		process.screenshot.runOnUiThread(new ScreenshotRefreshRunnable(this));
	}
}
