/*
 * Posted when LoadImagesTask throws; it only hides the progress dialog and leaves the grid adapter
 * as it was.
 */
package com.seldetra.screenshotnowtrial;

final class LoadImagesErrorRunnable implements Runnable {
    final LoadImagesTask task;

    LoadImagesErrorRunnable(LoadImagesTask loadImagesTask) {
        this.task = loadImagesTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.hide();
        } catch (Exception e) {
        }
    }
}
