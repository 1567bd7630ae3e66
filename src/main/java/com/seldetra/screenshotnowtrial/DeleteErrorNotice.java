/*
 * UI-thread notice posted when DeleteBackupsTask throws: it closes the progress dialog and shows
 * the generic error text followed by the exception message the task stored in errorMessage.
 */
package com.seldetra.screenshotnowtrial;

final class DeleteErrorNotice implements Runnable {
    final DeleteBackupsTask task;

    DeleteErrorNotice(DeleteBackupsTask deleteBackupsTask) {
        this.task = deleteBackupsTask;
    }

    @Override
    public final void run() {
        // A failing dismiss is swallowed so the error message is still shown.
        try {
            this.task.activity.progress.dismissDialog();
        } catch (Exception e) {
        }
        // Appends errorMessage after a blank line. A null message prints as "null".
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), new StringBuilder(String.valueOf(this.task.activity.getResources().getString(R.string.general_erroroccured))).append("\n\n").append(this.task.activity.errorMessage).toString());
    }
}
