package com.seldetra.screenshotnowtrial;

final class ScreenshotStartRunnable implements Runnable {
	final viewScreenshotTaken screenshot;

	ScreenshotStartRunnable(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void run() {
		// Only forwards to ratePrompt.showRatePrompt; thread and timing depend on whoever runs this.
		screenshot.ratePrompt.showRatePrompt(screenshot);
	}
}
