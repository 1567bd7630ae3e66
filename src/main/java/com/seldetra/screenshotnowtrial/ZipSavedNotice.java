/*
 * Posted by ZipScreenshotsTask when zipping was not cancelled and zipType is "save": it closes the
 * progress dialog, then shows where the zip was written, plus any error the task recorded.
 */
package com.seldetra.screenshotnowtrial;

final class ZipSavedNotice implements Runnable {
    final ZipScreenshotsTask task;

    ZipSavedNotice(ZipScreenshotsTask zipScreenshotsTask) {
        this.task = zipScreenshotsTask;
    }

    @Override
    public final void run() {
        try {
            // A failing dismiss is ignored so the message is shown anyway.
            this.task.activity.pd.dismissDialog();
        } catch (Exception e) {
        }
        // For example: saved text, a blank line, then zipPath.
        String mssg = new StringBuilder(String.valueOf(this.task.activity.getResources().getString(R.string.general_zipfilehasbeensaved))).append("\n\n").append(this.task.activity.zipPath).toString();
        // The error part is added only when errorMessage is not empty.
        if (!this.task.activity.errorMessage.equals("")) {
            // With errorMessage "disk full", the text ends with the error heading, a blank line
            // and "disk full".
            mssg = new StringBuilder(String.valueOf(mssg)).append("\n\n").append(this.task.activity.getResources().getString(R.string.general_duringcreationwaserror)).append("\n\n").append(this.task.activity.errorMessage).toString();
        }
        ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), mssg);
    }
}
