package com.seldetra.screenshotnowtrial;

final class ScreenshotProcessErrorRunnable implements Runnable {
	final ScreenshotProcessRunnable process;

	ScreenshotProcessErrorRunnable(ScreenshotProcessRunnable process) {
		this.process = process;
	}

	@Override
	public final void run() {
		try {
			process.screenshot.progress.hide();
		} catch (Exception exception) {
		}
		// The message is the generic error text, a blank line, then the exception message kept in
		// errorMessage.
		ImageUtils.showMessage(
				process.screenshot,
				(process.screenshot.getResources().getString(R.string.general_information)),
				(new StringBuilder()).append(
						process.screenshot.getResources().getString(R.string.general_erroroccured))
						.append("\n\n").append(process.screenshot.errorMessage).toString());
	}
}
