/*
 * Posted by ZipScreenshotsTask when its running flag was cleared: it only closes the pd progress
 * dialog, ignoring any failure.
 */
package com.seldetra.screenshotnowtrial;

final class ZipDismissProgressRunnable implements Runnable {
    final ZipScreenshotsTask task;

    ZipDismissProgressRunnable(ZipScreenshotsTask zipScreenshotsTask) {
        this.task = zipScreenshotsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.dismissDialog();
        } catch (Exception e) {
        }
    }
}
