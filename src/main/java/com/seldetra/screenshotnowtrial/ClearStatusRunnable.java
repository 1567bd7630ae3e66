package com.seldetra.screenshotnowtrial;

/**
 * Resets the progress helper, which has the same effect as HideStatusRunnable.
 */
final class ClearStatusRunnable implements Runnable {
    final viewStart activity;

    ClearStatusRunnable(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.progressHelper.dismissDialog();
    }
}
