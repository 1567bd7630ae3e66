package com.seldetra.screenshotnowtrial;

/**
 * Only refreshes the views after a cancelled or failed capture test.
 */
final class ResetRunnable implements Runnable {
    final CaptureRunnable2 parent;

    ResetRunnable(CaptureRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.refreshViews();
    }
}
