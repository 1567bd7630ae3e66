/*
 * Background scan of the folder in selectedPath that refills selectedFiles with absolute image
 * paths, then posts LoadImagesSuccessRunnable, or LoadImagesErrorRunnable if anything throws. It
 * sets running to true on entry; clearing the flag ends the scan early, and the success step still
 * runs with the partial list.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects image paths from selectedPath by extension: .png, .jpg or .jpeg, matched
 * case-sensitively.
 */
final class LoadImagesTask implements Runnable {
    final viewScreenshots activity;

    LoadImagesTask(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void run() {
        this.activity.running = true;
        try {
            this.activity.selectedFiles.clear();
        } catch (Exception e) {
        }
        try {
            this.activity.selectedFiles = new ArrayList();
        } catch (Exception e) {
        }
        try {
            // listFiles returns null when the path is not a readable directory; reading length
            // then throws and the error step runs.
            File[] listFiles = new File(this.activity.selectedPath).listFiles();
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File file = listFiles[i];
                if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg")) {
                    this.activity.selectedFiles.add(file.getAbsolutePath());
                }
                if (this.activity.running) {
                    i++;
                } else {
                    break;
                }
            }
            this.activity.runOnUiThread(new LoadImagesSuccessRunnable(this));
        } catch (Exception e) {
            this.activity.runOnUiThread(new LoadImagesErrorRunnable(this));
        }
    }
}
