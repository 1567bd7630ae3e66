/*
 * UI-thread step after a finished revert. It hides the progress dialog, refreshes the preview and
 * shows a reverting-done message. Because it is already on the UI thread, runOnUiThread runs the
 * refresh immediately, before the message appears.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotRevertDoneRunnable implements Runnable {
	final ScreenshotRevertRunnable revert;
	
	ScreenshotRevertDoneRunnable(ScreenshotRevertRunnable revert) {
		this.revert = revert;
	}

	@Override
	public final void run() {
		try {
			revert.screenshot.progress.hide();
		} catch (Exception exception) {
		}
		revert.screenshot.runOnUiThread(new ScreenshotRevertRefreshRunnable(this));
		ImageUtils.showMessage(
				revert.screenshot,
				(revert.screenshot.getResources().getString(R.string.general_information)),
				(new StringBuilder()).append(
						revert.screenshot.getResources().getString(
								R.string.general_revertingisdone)).toString());
	}
}
