package com.seldetra.screenshotnowtrial;

/**
 * Replaces the progress status with the localized checking text and then currentMethodName in double
 * quotes.
 */
final class StatusCheckingRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    StatusCheckingRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.progressHelper.setMessage(String.valueOf(this.autoCapture.activity.getResources().getString(R.string.general_checking)) + " \"" + this.autoCapture.activity.currentMethodName + "\"");
    }
}
