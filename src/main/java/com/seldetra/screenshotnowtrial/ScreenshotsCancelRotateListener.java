/*
 * Cancel-side counterpart of ScreenshotsRotateClickListener in viewScreenshots; its empty body
 * runs no edit operation.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotsCancelRotateListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ScreenshotsCancelRotateListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
