/*
 * Handles the No button of the no-capture-method dialog; onClick is empty, so the dialog just
 * closes.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final NoCaptureMethodDialogRunnable parent;

    CancelClickListener2(NoCaptureMethodDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
