/*
 * Dialog button handler that starts the "combine" edit on the screenshot viewer, whichever button
 * index was pressed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CombineClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    CombineClickListener(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.runEditOperation("combine");
    }
}
