/*
 * Runnable that dismisses the activity's progress dialog through progressHelper.
 */
package com.seldetra.screenshotnowtrial;

final class HideStatusRunnable implements Runnable {
    final viewStart activity;

    HideStatusRunnable(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.progressHelper.dismissDialog();
    }
}
