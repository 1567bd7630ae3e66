/*
 * Reloads the preview after a successful revert, reaching the screen through the done runnable's
 * revert job. Any exception is swallowed.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotRevertRefreshRunnable implements Runnable {
	final ScreenshotRevertDoneRunnable doneRunnable;
	
	ScreenshotRevertRefreshRunnable(ScreenshotRevertDoneRunnable doneRunnable) {
		this.doneRunnable = doneRunnable;
	}

	@Override
	public final void run() {
		try {
			doneRunnable.revert.screenshot.refreshPreview();
		} catch (Exception ex) {
		}
	}
}
