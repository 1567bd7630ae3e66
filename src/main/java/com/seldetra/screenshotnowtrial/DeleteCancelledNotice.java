/*
 * UI-thread notice posted by DeleteBackupsTask when its working flag was cleared mid-loop: it
 * closes the progress dialog, ignoring any failure, then tells the user they cancelled.
 */
package com.seldetra.screenshotnowtrial;

final class DeleteCancelledNotice implements Runnable {
    final DeleteBackupsTask task;

    DeleteCancelledNotice(DeleteBackupsTask deleteBackupsTask) {
        this.task = deleteBackupsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.progress.dismissDialog();
        } catch (Exception e) {
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_youcancelled));
    }
}
