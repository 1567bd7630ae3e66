package com.seldetra.screenshotnowtrial;

/**
 * Reports a failed capture with two status lines. lastCaptureFile is printed after the error label
 * in the status and in the log entry, and the log entry also names lastOutputFile.
 */
final class ScreenshotErrorRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    ScreenshotErrorRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.progressHelper.appendMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_screenshotcouldntcreated)) + "...");
        this.autoCapture.activity.progressHelper.appendMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.general_error)) + ": " + this.autoCapture.activity.lastCaptureFile);
        if (this.autoCapture.activity.captureService != null) {
            this.autoCapture.activity.captureService.logMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.other_capturemethodautoerrmethod)) + " (" + this.autoCapture.activity.lastOutputFile + "): " + this.autoCapture.activity.lastCaptureFile + "...", "system", "error");
        }
    }
}
