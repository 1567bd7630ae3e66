/*
 * UI-thread step after a cancelled revert. It hides the progress dialog, ignoring failures, and
 * shows an information message that the user cancelled. Files restored before the cancel stay
 * restored.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotRevertCancelledRunnable implements Runnable {
	final ScreenshotRevertRunnable revert;
	
	ScreenshotRevertCancelledRunnable(ScreenshotRevertRunnable revert) {
		this.revert = revert;
	}

	@Override
	public final void run() {
		try {
			revert.screenshot.progress.hide();
		} catch (Exception exception) {
		}

		ImageUtils.showMessage(
				revert.screenshot,
				(revert.screenshot.getResources().getString(R.string.general_information)),
				(new StringBuilder()).append(
						revert.screenshot.getResources().getString(
								R.string.general_youcancelled)).toString());
	}
}
