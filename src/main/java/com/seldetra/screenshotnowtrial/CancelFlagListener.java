/*
 * Dialog cancel handler that clears the activity's running flag, which the worker loops poll so
 * they stop at their next check.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelFlagListener implements DialogInterface.OnCancelListener {
    final viewScreenshots activity;

    CancelFlagListener(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.running = false;
    }
}
