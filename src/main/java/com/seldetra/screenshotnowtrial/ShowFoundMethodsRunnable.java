/*
 * Runnable that calls showFoundMethodsDialog on the activity held by the AutoCaptureRunnable it
 * was built with.
 */
package com.seldetra.screenshotnowtrial;

final class ShowFoundMethodsRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    ShowFoundMethodsRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.showFoundMethodsDialog();
    }
}
