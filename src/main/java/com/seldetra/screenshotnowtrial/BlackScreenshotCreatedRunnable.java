/*
 * Reports an auto-capture test that produced a black screenshot. It appends a line to the progress
 * display and, when a capture service exists, writes a log entry that names currentMethodName and
 * is tagged error.
 */
package com.seldetra.screenshotnowtrial;

final class BlackScreenshotCreatedRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    BlackScreenshotCreatedRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.progressHelper.appendMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_screenshotcreatedblack)) + "...");
        // The progress line above is always appended. The log entry is written only when
        // captureService is non-null, so the report still works with no service running.
        if (this.autoCapture.activity.captureService != null) {
            this.autoCapture.activity.captureService.logMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_captmethodautoscreenshotmade)) + " (" + this.autoCapture.activity.currentMethodName + ") - " + this.autoCapture.activity.getResources().getString(R.string.general_black) + "...", "system", "error");
        }
    }
}
