package com.seldetra.screenshotnowtrial;

final class ScreenshotRevertErrorRunnable implements Runnable {
	final ScreenshotRevertRunnable revert;
	
	ScreenshotRevertErrorRunnable(ScreenshotRevertRunnable revert) {
		this.revert = revert;
	}

	@Override
	public final void run() {
		try {
			revert.screenshot.progress.hide();
		} catch (Exception exception) {
		}

		// The message is the error text, a blank line, then errorMessage; a null exception message
		// shows as "null".
		ImageUtils.showMessage(
				revert.screenshot,
				(revert.screenshot.getResources().getString(R.string.general_information)),
				(new StringBuilder()).append(
						revert.screenshot.getResources().getString(
								R.string.general_erroroccured)).append("\n\n").append(
						revert.screenshot.errorMessage).toString());
	}
}
