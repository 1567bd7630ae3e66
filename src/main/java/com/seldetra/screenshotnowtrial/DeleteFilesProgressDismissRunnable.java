/*
 * Posted when a delete run was cancelled: it only hides the progress dialog, swallowing any
 * exception, and shows no message.
 */
package com.seldetra.screenshotnowtrial;

final class DeleteFilesProgressDismissRunnable implements Runnable {
    final DeleteFilesTask task;

    DeleteFilesProgressDismissRunnable(DeleteFilesTask deleteFilesTask) {
        this.task = deleteFilesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
    }
}
