/*
 * Dialog button handler that starts the "addtext" edit on the screenshot viewer, whichever button
 * index fired it.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class AddTextClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    AddTextClickListener(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.runEditOperation("addtext");
    }
}
