/*
 * Dialog button handler that applies the "rotate" effect to the screenshot in viewScreenshotTaken
 * through its applyEffect method.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class RotateClickListener implements DialogInterface.OnClickListener {
    final viewScreenshotTaken activity;

    RotateClickListener(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.applyEffect("rotate");
    }
}
