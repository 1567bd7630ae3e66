/*
 * Dialog button handler that cancels the automatic capture-method test. It logs the cancel to the
 * capture service when one exists and clears the activity's capturing flag.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelAutoCaptureListener implements DialogInterface.OnClickListener {
    final viewStart activity;

    CancelAutoCaptureListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (this.activity.captureService != null) {
            this.activity.captureService.logMessage(String.valueOf(this.activity.getResources().getString(R.string.other_capturemethodautocancelpressed)) + "...", "system", "update");
        }
        // The flag is cleared even when there is no service to log to.
        this.activity.capturing = false;
    }
}
