package com.seldetra.screenshotnowtrial;

import java.util.ArrayList;
import java.util.List;

/**
 * The zip for e-mail is ready: closes the progress dialog and hands the zip to the share step, as
 * "Share" does with the selected files. An error during creation is shown instead.
 */
final class ZipReadyRunnable implements Runnable {
    final ZipScreenshotsTask task;

    ZipReadyRunnable(ZipScreenshotsTask zipScreenshotsTask) {
        this.task = zipScreenshotsTask;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.pd.dismissDialog();
        } catch (Exception e) {
        }
        if (!this.task.activity.errorMessage.equals("")) {
            ImageUtils.showMessage(this.task.activity, this.task.activity.getResources().getString(R.string.general_information), this.task.activity.getResources().getString(R.string.general_duringcreationwaserror) + "\n\n" + this.task.activity.errorMessage);
            return;
        }
        List<String> filesList = new ArrayList<String>();
        filesList.add(this.task.activity.zipPath);
        new UploadDialogs().startShare(this.task.activity, this.task.activity.pd, filesList);
    }
}
