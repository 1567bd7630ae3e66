/*
 * No-op dialog click handler: onClick ignores the dialog and index, and the activity field is
 * never read.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class NoOpClickListener3 implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    NoOpClickListener3(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
