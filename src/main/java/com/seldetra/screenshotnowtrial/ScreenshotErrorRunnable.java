package com.seldetra.screenshotnowtrial;

/**
 * Reports a failed capture with two status lines. captureError is printed after the error label
 * in the status and in the log entry, and the log entry also names currentMethodName.
 */
final class ScreenshotErrorRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    ScreenshotErrorRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.progressHelper.appendMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_screenshotcouldntcreated)) + "...");
        this.autoCapture.activity.progressHelper.appendMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.general_error)) + ": " + this.autoCapture.activity.captureError);
        if (this.autoCapture.activity.captureService != null) {
            this.autoCapture.activity.captureService.logMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_capturemethodautoerrmethod)) + " (" + this.autoCapture.activity.currentMethodName + "): " + this.autoCapture.activity.captureError + "...", "system", "error");
        }
    }
}
