/*
 * After a folder scan, hides the progress dialog and replaces the grid adapter with one over
 * selectedPath, handing it the freshly collected selectedFiles list. A failure in either step is
 * swallowed.
 */
package com.seldetra.screenshotnowtrial;

final class LoadImagesSuccessRunnable implements Runnable {
    final LoadImagesTask task;

    LoadImagesSuccessRunnable(LoadImagesTask loadImagesTask) {
        this.task = loadImagesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
        try {
            this.task.activity.imageAdapter = new ScreenshotAdapter(this.task.activity.getApplicationContext(), new ItemClickListener(this.task.activity), this.task.activity.selectedPath, this.task.activity, this.task.activity.selectedFiles);
            this.task.activity.imagegrid.setAdapter(this.task.activity.imageAdapter);
        } catch (Exception e) {
        }
    }
}
