/*
 * Dialog button handler that does nothing on a press; the viewScreenshots reference it keeps is
 * never read.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    NoOpClickListener2(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
