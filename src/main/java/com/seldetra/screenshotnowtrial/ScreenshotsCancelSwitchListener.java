/*
 * Cancel-side counterpart of ScreenshotsSwitchColorsClickListener in viewScreenshots; its empty
 * body runs no edit operation.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotsCancelSwitchListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ScreenshotsCancelSwitchListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
