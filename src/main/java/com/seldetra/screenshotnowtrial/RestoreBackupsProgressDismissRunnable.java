/*
 * Posted when a restore run is cancelled: it only hides the progress dialog, shows no message and
 * leaves the grid unrefreshed.
 */
package com.seldetra.screenshotnowtrial;

final class RestoreBackupsProgressDismissRunnable implements Runnable {
    final RestoreBackupsTask task;

    RestoreBackupsProgressDismissRunnable(RestoreBackupsTask restoreBackupsTask) {
        this.task = restoreBackupsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
    }
}
