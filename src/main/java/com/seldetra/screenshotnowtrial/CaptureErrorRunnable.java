package com.seldetra.screenshotnowtrial;

/**
 * Cancels the progress dialog and shows captureError in an error dialog. A null message appears
 * as "null" through StringBuilder.
 */
final class CaptureErrorRunnable implements Runnable {
	final AutoCaptureRunnable parent;

	CaptureErrorRunnable(AutoCaptureRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			this.parent.activity.progressHelper.dismissDialog();
		} catch (Exception e) {
		}
		ImageUtils.showMessage(
				this.parent.activity,
				this.parent.activity.getResources().getString(R.string.general_error),
				(new StringBuilder(
						String.valueOf(this.parent.activity.getResources()
								.getString(R.string.general_error)))).append(
						": ").append(this.parent.activity.captureError)
						.toString());
	}
}
