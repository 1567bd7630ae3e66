/*
 * Background worker that deletes each selected file together with its ".bak" sibling, then posts
 * one of three UI runnables. It sets running to true on entry, and a cancel listener clearing it
 * stops the loop. A cancelled run posts only the progress dismissal, a finished run the success
 * message, and an exception the error dialog with its message stored in errorMessage.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;

final class DeleteFilesTask implements Runnable {
    final viewScreenshots activity;

    DeleteFilesTask(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void run() {
        this.activity.running = true;
        this.activity.errorMessage = "";
        try {
            for (String path : this.activity.selectedFiles) {
                // The backup name appends ".bak" to the full path, so a.png pairs with a.png.bak.
                String backupPath = path + ".bak";
                File file = new File(path);
                File backupFile = new File(backupPath);
                if (file.exists()) {
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }
                if (backupFile.exists()) {
                    try {
                        backupFile.delete();
                    } catch (Exception e) {
                    }
                }
                // Checked after both deletions, so a cancel still finishes the current file and
                // its backup.
                if (!this.activity.running) {
                    break;
                }
            }
            if (this.activity.running) {
                this.activity.runOnUiThread(new DeleteFilesSuccessRunnable(this));
            } else {
                this.activity.runOnUiThread(new DeleteFilesProgressDismissRunnable(this));
            }
        } catch (Exception e) {
            this.activity.errorMessage = e.getMessage();
            this.activity.runOnUiThread(new DeleteFilesErrorRunnable(this));
        }
    }
}
