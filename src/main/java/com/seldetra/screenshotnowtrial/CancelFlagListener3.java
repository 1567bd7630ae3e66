/*
 * Cancel handler that clears the shared running flag; the delete, restore, load and edit workers
 * read it to stop early.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelFlagListener3 implements DialogInterface.OnCancelListener {
    final viewScreenshots activity;

    CancelFlagListener3(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.running = false;
    }
}
