/*
 * Runnable that deletes every path in the activity's screenshots list together with its ".bak"
 * sibling, then posts one result notice to the UI thread. It shares two fields with the activity:
 * working is a continue flag, set true at the start and checked after each path, and errorMessage
 * carries a failure text to DeleteErrorNotice. Each notice reaches the activity back through this
 * task's activity field.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;

final class DeleteBackupsTask implements Runnable {
    final viewScreenshotTaken activity;

    DeleteBackupsTask(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void run() {
        this.activity.working = true;
        this.activity.errorMessage = "";
        try {
            for (String full : this.activity.screenshots) {
                // The backup name is the full path plus ".bak", e.g. "/sd/a.png" gives
                // "/sd/a.png.bak".
                String bak = new StringBuilder(String.valueOf(full)).append(".bak").toString();
                File workingFile = new File(full);
                File bakFile = new File(bak);
                if (workingFile.exists()) {
                    try {
                        workingFile.delete();
                    } catch (Exception e) {
                    }
                }
                if (bakFile.exists()) {
                    try {
                        bakFile.delete();
                    } catch (Exception e2) {
                    }
                }
                // Checked only after both files of a path are handled, so clearing working mid-run
                // stops before the next path, never between a file and its backup.
                if (!this.activity.working) {
                    break;
                }
            }
            // Still true means the loop was not stopped by a cleared flag; false selects the
            // cancelled notice instead.
            if (this.activity.working) {
                this.activity.runOnUiThread(new DeleteDoneNotice(this));
            } else {
                this.activity.runOnUiThread(new DeleteCancelledNotice(this));
            }
        } catch (Exception e3) {
            this.activity.errorMessage = e3.getMessage();
            this.activity.runOnUiThread(new DeleteErrorNotice(this));
        }
    }
}
