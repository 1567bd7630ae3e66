/*
 * Sets the progress message to the testing-all text with "...". AutoCaptureRunnable posts it right
 * before its method loop.
 */
package com.seldetra.screenshotnowtrial;

final class TestingAllRunnable implements Runnable {
	final AutoCaptureRunnable parent;

	TestingAllRunnable(AutoCaptureRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.progressHelper.setMessage((new StringBuilder(
				String.valueOf(this.parent.activity.getResources().getString(R.string.other_testingall)))).append("...").toString());
	}
}
