/*
 * Cancel-side counterpart of ScreenshotsMirrorClickListener in viewScreenshots; its empty body
 * runs no edit operation.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotsCancelMirrorListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ScreenshotsCancelMirrorListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
