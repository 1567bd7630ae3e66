/*
 * After an edit run, hides the progress dialog and rebuilds the grid adapter over the save
 * location. The old adapter's selected list is read before imageAdapter is replaced, then handed
 * to the new adapter; any failure in the rebuild is swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.util.List;

final class ProcessImagesSuccessRunnable implements Runnable {
    final ProcessImagesTask task;

    ProcessImagesSuccessRunnable(ProcessImagesTask processImagesTask) {
        this.task = processImagesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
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
