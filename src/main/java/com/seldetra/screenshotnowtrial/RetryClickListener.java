/*
 * Yes button of the no-capture-method dialog; it calls the activity's startAutoTest.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final NoCaptureMethodDialogRunnable parent;

    RetryClickListener(NoCaptureMethodDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.activity.startAutoTest();
    }
}
