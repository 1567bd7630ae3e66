/*
 * After a restore run that was not cancelled, hides the progress dialog, tells the user reverting
 * is done, and rebuilds the grid adapter over the save location. The old adapter's selected list
 * is read before imageAdapter is replaced and handed to the new adapter. Adapter errors are
 * swallowed, and the message is shown before the refresh, so it appears even if the refresh fails.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.util.List;

final class RestoreBackupsSuccessRunnable implements Runnable {
    final RestoreBackupsTask task;

    RestoreBackupsSuccessRunnable(RestoreBackupsTask restoreBackupsTask) {
        this.task = restoreBackupsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_revertingisdone));
        try {
            List list = this.task.activity.imageAdapter.selected;
            Context applicationContext = this.task.activity.getApplicationContext();
            ItemClickListener itemClickListener = new ItemClickListener(this.task.activity);
            this.task.activity.imageAdapter = new ScreenshotAdapter(applicationContext, itemClickListener, ScreenshotHelper.getSaveLocation(this.task.activity.settings), this.task.activity, list);
            this.task.activity.imagegrid.setAdapter(this.task.activity.imageAdapter);
        } catch (Exception e) {
        }
    }
}
