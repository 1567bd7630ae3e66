/*
 * Runnable that calls showNoMethodDialog on the activity held by the AutoCaptureRunnable it was
 * built with.
 */
package com.seldetra.screenshotnowtrial;

final class ShowNoMethodRunnable implements Runnable {
    final AutoCaptureRunnable autoCapture;

    ShowNoMethodRunnable(AutoCaptureRunnable runnable) {
        this.autoCapture = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.autoCapture.activity.showNoMethodDialog();
    }
}
