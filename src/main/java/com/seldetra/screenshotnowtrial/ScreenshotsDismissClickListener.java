/*
 * Dialog button handler that closes the fileNameDialog stored in viewScreenshots, and does nothing
 * while that field is null.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotsDismissClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ScreenshotsDismissClickListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.activity.fileNameDialog != null) {
            this.activity.fileNameDialog.dismiss();
        }
    }
}
