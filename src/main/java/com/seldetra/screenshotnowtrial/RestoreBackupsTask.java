/*
 * Background worker that replaces each selected file with its ".bak" copy where one exists, then
 * posts the success, dismissal or error runnable in the same way as the delete worker. Files
 * without a backup are skipped silently, and a cleared running flag stops the loop after the
 * current file.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;

final class RestoreBackupsTask implements Runnable {
    final viewScreenshots activity;

    RestoreBackupsTask(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void run() {
        this.activity.running = true;
        this.activity.errorMessage = "";
        try {
            for (String path : this.activity.selectedFiles) {
                String backupPath = path + ".bak";
                File file = new File(path);
                // The timestamp is read before the delete so the restored copy keeps the old
                // modification time; for a missing file lastModified returns 0.
                long lastModified = file.lastModified();
                if (new File(backupPath).exists()) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                    ScreenshotHelper.copyFile(backupPath, path);
                    file = new File(path);
                    try {
                        file.setLastModified(lastModified);
                    } catch (Exception e) {
                    }
                }
                if (!this.activity.running) {
                    break;
                }
            }
            if (this.activity.running) {
                this.activity.runOnUiThread(new RestoreBackupsSuccessRunnable(this));
            } else {
                this.activity.runOnUiThread(new RestoreBackupsProgressDismissRunnable(this));
            }
        } catch (Exception e) {
            this.activity.errorMessage = e.getMessage();
            this.activity.runOnUiThread(new RestoreBackupsErrorRunnable(this));
        }
    }
}
