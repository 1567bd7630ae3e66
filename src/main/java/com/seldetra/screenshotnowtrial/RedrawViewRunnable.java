/*
 * Invalidates the activity's preference list view so it is redrawn; RedrawTimerTask posts it to
 * the UI thread.
 */
package com.seldetra.screenshotnowtrial;

final class RedrawViewRunnable implements Runnable {
    final RedrawTimerTask timerTask;

    RedrawViewRunnable(RedrawTimerTask redrawTimerTask) {
        this.timerTask = redrawTimerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.timerTask.activity.prefListView.invalidate();
    }
}
