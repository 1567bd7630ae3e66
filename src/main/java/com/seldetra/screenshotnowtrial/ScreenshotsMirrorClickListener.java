/*
 * Dialog button handler that asks viewScreenshots to run the "mirror" edit; runEditOperation
 * receives only the operation name.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotsMirrorClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ScreenshotsMirrorClickListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.runEditOperation("mirror");
    }
}
