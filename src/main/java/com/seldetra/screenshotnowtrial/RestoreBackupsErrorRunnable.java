/*
 * Hides the progress dialog when RestoreBackupsTask throws, ignoring a failure to hide it, before
 * the error message is shown. It reads errorMessage, which the task sets before posting this
 * runnable.
 */
package com.seldetra.screenshotnowtrial;

final class RestoreBackupsErrorRunnable implements Runnable {
    final RestoreBackupsTask task;

    RestoreBackupsErrorRunnable(RestoreBackupsTask restoreBackupsTask) {
        this.task = restoreBackupsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
        // Shows the error text plus the exception message.
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_erroroccured) + "\n\n" + this.task.activity.errorMessage);
    }
}
