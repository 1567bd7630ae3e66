/*
 * Posted by ZipScreenshotsTask when choosing its result notice throws: it closes the pd progress
 * dialog and shows no message.
 */
package com.seldetra.screenshotnowtrial;

final class ZipErrorDismissRunnable implements Runnable {
    final ZipScreenshotsTask task;

    ZipErrorDismissRunnable(ZipScreenshotsTask zipScreenshotsTask) {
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
