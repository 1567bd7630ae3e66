package com.seldetra.screenshotnowtrial;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips selectedFiles into zipPath off the UI thread, then reports on the UI thread.
 */
final class ZipScreenshotsTask implements Runnable {
    final viewScreenshots activity;

    ZipScreenshotsTask(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void run() {
        // True means keep going. ScreenshotsCancelListener sets it to false.
        this.activity.running = true;
        // Holds the exception message. Empty means no error.
        this.activity.errorMessage = "";
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try {
            FileOutputStream dest = new FileOutputStream(this.activity.zipPath);
            out = new ZipOutputStream(new BufferedOutputStream(dest));
            // One 2048-byte buffer is reused for every file.
            byte[] data = new byte[2048];
            for (String full : this.activity.selectedFiles) {
                File f = new File(full);
                // Unreadable paths and directories are skipped and get no entry.
                if (f.canRead() && f.isFile()) {
                    FileInputStream fi = new FileInputStream(f);
                    origin = new BufferedInputStream(fi, 2048);
                    // Entries use only the file name. Two selected files with the same name make
                    // ZipOutputStream throw, which ends the run with that message.
                    out.putNextEntry(new ZipEntry(f.getName()));
                    while (true) {
                        int count = origin.read(data, 0, 2048);
                        if (count == -1) {
                            break;
                        }
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
                // The flag is cleared when the progress dialog is cancelled
                if (!this.activity.running) {
                    break;
                }
            }
            // Closing writes the end of the archive.
            out.close();
        } catch (Exception e) {
            // An exception leaves running true, so the result notice still runs and shows this
            // message.
            this.activity.errorMessage = e.getMessage();
            // The file being read and the zip written so far are closed as well.
            try {
                if (origin != null) {
                    origin.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e3) {
            }
        }
        try {
            // zipType "save" selects the saved notice. Any other value selects
            // ZipReadyRunnable.
            if (this.activity.running) {
                if (this.activity.zipType.equals("save")) {
                    this.activity.runOnUiThread(new ZipSavedNotice(this));
                    return;
                } else {
                    this.activity.runOnUiThread(new ZipReadyRunnable(this));
                    return;
                }
            }
            // A cancelled run only closes the progress dialog.
            this.activity.runOnUiThread(new ZipDismissProgressRunnable(this));
        } catch (Exception e2) {
            this.activity.runOnUiThread(new ZipErrorDismissRunnable(this));
        }
    }
}
