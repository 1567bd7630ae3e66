package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

/**
 * Cancel listener for the zip progress dialog.
 */
final class ScreenshotsCancelListener implements DialogInterface.OnCancelListener {
    final viewScreenshots activity;

    ScreenshotsCancelListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Setting running to false stops ZipScreenshotsTask after its current file.
        this.activity.running = false;
    }
}
