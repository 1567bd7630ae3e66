/*
 * Dialog button handler that keeps a viewScreenshotTaken reference; its click method has an empty
 * body, so a click changes nothing in the activity.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final viewScreenshotTaken activity;

    CancelClickListener(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
