package com.seldetra.screenshotnowtrial;

import java.util.Date;

/**
 * Runs on its own thread and checks every 500 ms. If capturing stays set with no lastProgressTime
 * refresh for timeoutMillis, it clears capturing and posts the hang dialog.
 */
final class HangWatchdogRunnable implements Runnable {
    final viewStart activity;

    HangWatchdogRunnable(viewStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Reset first so the wait counts from now, not from an old mark.
            this.activity.lastProgressTime = new Date().getTime();
            // wait while capturing and the last progress update is younger than the timeout
            for (long now = new Date().getTime(); this.activity.capturing && now - this.activity.lastProgressTime < this.activity.timeoutMillis; now = new Date().getTime()) {
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                }
            }
            if (this.activity.capturing) {
                // Clearing capturing also makes the capture loops stop after their current method.
                this.activity.capturing = false;
                this.activity.runOnUiThread(new HangDialogRunnable(this));
            }
        } catch (Exception e) {
        }
    }
}
