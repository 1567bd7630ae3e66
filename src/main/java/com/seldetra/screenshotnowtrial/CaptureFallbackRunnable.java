/*
 * Posted by CaptureRunnable2 when the folder-listener setup is skipped. On the UI thread it clears
 * capturing, closes the progress dialog and continues with afterStartupCheck.
 */
package com.seldetra.screenshotnowtrial;

import java.util.Date;

final class CaptureFallbackRunnable implements Runnable {
    final CaptureRunnable2 parent;

    CaptureFallbackRunnable(CaptureRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.lastProgressTime = new Date().getTime();
        this.parent.activity.capturing = false;
        try {
            this.parent.activity.progressHelper.dismissDialog();
        } catch (Exception e) {
        }
        this.parent.activity.afterStartupCheck();
    }
}
