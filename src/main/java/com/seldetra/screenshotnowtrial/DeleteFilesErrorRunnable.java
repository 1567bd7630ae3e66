/*
 * Runs on the UI thread after DeleteFilesTask throws: it hides the progress dialog, ignoring any
 * failure doing so, then shows the generic error text followed by the message the task stored in
 * errorMessage.
 */
package com.seldetra.screenshotnowtrial;

final class DeleteFilesErrorRunnable implements Runnable {
    final DeleteFilesTask task;

    DeleteFilesErrorRunnable(DeleteFilesTask deleteFilesTask) {
        this.task = deleteFilesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_erroroccured) + "\n\n" + this.task.activity.errorMessage);
    }
}
