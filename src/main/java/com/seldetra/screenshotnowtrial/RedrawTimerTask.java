/*
 * Timer task that runs on the timer's thread and passes the redraw to the UI thread through
 * RedrawViewRunnable.
 */
package com.seldetra.screenshotnowtrial;

import java.util.TimerTask;

final class RedrawTimerTask extends TimerTask {
    final viewStart activity;

    RedrawTimerTask(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.activity.runOnUiThread(new RedrawViewRunnable(this));
    }
}
