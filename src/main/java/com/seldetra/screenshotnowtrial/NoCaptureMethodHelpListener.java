/*
 * Dialog button handler that opens the help screen for the case where no capture method works, and
 * ends the capture test.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.content.Intent;

final class NoCaptureMethodHelpListener implements DialogInterface.OnClickListener {
    final viewStart activity;

    NoCaptureMethodHelpListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.activity.startActivity(new Intent(this.activity, viewHelpNoCaptureMethod.class));
        } catch (Exception e) {
        }
        // capturing is cleared even if the help screen failed to start, because that exception is
        // swallowed above.
        this.activity.capturing = false;
    }
}
