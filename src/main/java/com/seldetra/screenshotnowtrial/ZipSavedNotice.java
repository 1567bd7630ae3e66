package com.seldetra.screenshotnowtrial;

/**
 * Reports where the zip was saved, plus any error that occurred while creating it.
 */
final class ZipSavedNotice implements Runnable {
    final ZipScreenshotsTask task;

    ZipSavedNotice(ZipScreenshotsTask zipScreenshotsTask) {
        this.task = zipScreenshotsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.dismissDialog();
        } catch (Exception e) {
        }
        // For example: saved text, a blank line, then pendingPath.
        String mssg = new StringBuilder(String.valueOf(this.task.activity.getResources().getString(R.string.general_zipfilehasbeensaved))).append("\n\n").append(this.task.activity.pendingPath).toString();
        // The error part is added only when previousPath is not empty.
        if (!this.task.activity.previousPath.equals("")) {
            mssg = new StringBuilder(String.valueOf(mssg)).append("\n\n").append(this.task.activity.getResources().getString(R.string.general_duringcreationwaserror)).append("\n\n").append(this.task.activity.previousPath).toString();
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), mssg);
    }
}
