package com.seldetra.screenshotnowtrial;

/**
 * Only loads the ad banner (held back while the capture test runs) after a cancelled or failed test.
 */
final class ResetRunnable implements Runnable {
    final CaptureRunnable2 parent;

    ResetRunnable(CaptureRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.loadAdBanner();
    }
}
