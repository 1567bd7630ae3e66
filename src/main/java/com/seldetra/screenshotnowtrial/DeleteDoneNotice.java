/*
 * UI-thread notice posted by DeleteBackupsTask after its loop finished with working still true: it
 * closes the progress dialog, reports completion, stops the activity's file observer and refreshes
 * the preview.
 */
package com.seldetra.screenshotnowtrial;

final class DeleteDoneNotice implements Runnable {
    final DeleteBackupsTask task;

    DeleteDoneNotice(DeleteBackupsTask deleteBackupsTask) {
        this.task = deleteBackupsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.progress.dismissDialog();
        } catch (Exception e) {
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_deletingdone));
        // Each step has its own catch, so a failure in one still lets the later steps run.
        try {
            this.task.activity.fileObserver.stopWatching();
        } catch (Exception e2) {
        }
        try {
            this.task.activity.refreshPreview();
        } catch (Exception e3) {
        }
    }
}
