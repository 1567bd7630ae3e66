/*
 * Reports a successful auto-capture. It appends the created message to the progress display and,
 * when a capture service exists, logs currentMethodName as an update entry.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotCreatedRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    ScreenshotCreatedRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.progressHelper.appendMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_screenshotcreated)) + "...");
        // Unlike the black-screenshot report, this log entry is tagged update and not error.
        if (this.autoCapture.activity.captureService != null) {
            this.autoCapture.activity.captureService.logMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_captmethodautoscreenshotmade)) + " (" + this.autoCapture.activity.currentMethodName + ")...", "system", "update");
        }
    }
}
