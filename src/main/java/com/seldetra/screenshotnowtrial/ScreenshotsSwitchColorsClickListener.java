/*
 * Dialog button handler that asks viewScreenshots to run the "switchcolors" edit; runEditOperation
 * receives only the operation name.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ScreenshotsSwitchColorsClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ScreenshotsSwitchColorsClickListener(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.runEditOperation("switchcolors");
    }
}
