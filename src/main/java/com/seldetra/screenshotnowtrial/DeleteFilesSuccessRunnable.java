/*
 * UI-thread completion step of a delete run that was not cancelled. It hides the progress dialog,
 * reports that deleting is done, resets the selection button, and rebuilds the grid adapter over
 * the save location so removed files drop out of the grid. Each step sits in its own try block, so
 * a failure in one does not skip the later ones.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.view.View;

final class DeleteFilesSuccessRunnable implements Runnable {
    final DeleteFilesTask task;

    DeleteFilesSuccessRunnable(DeleteFilesTask deleteFilesTask) {
        this.task = deleteFilesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_deletingdone));
        try {
            // The deleted files were the selection, so the count reads 0. The button is disabled
            // and hidden.
            this.task.activity.btnSelect.setText(this.task.activity.withSelectedString.replace("%numb%", "0"));
            this.task.activity.btnSelect.setEnabled(false);
            this.task.activity.btnSelect.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        try {
            Context applicationContext = this.task.activity.getApplicationContext();
            ItemClickListener itemClickListener = new ItemClickListener(this.task.activity);
            // Passes null for the selection where the edit and restore completion steps pass the
            // previous adapter's selected list.
            this.task.activity.imageAdapter = new ScreenshotAdapter(applicationContext, itemClickListener, ScreenshotHelper.getSaveLocation(this.task.activity.settings), this.task.activity, null);
            this.task.activity.imagegrid.setAdapter(this.task.activity.imageAdapter);
        } catch (Exception e) {
        }
    }
}
