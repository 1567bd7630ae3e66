/*
 * Positive-button handler of the errquit dialog. It finishes the activity and then calls
 * System.exit(0), which ends the whole process and not just this screen.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class FinishAppClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable errorDialog;

    FinishAppClickListener(ErrorDialogRunnable errorDialogRunnable) {
        this.errorDialog = errorDialogRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.errorDialog.countRequest.activity.finish();
        System.exit(0);
    }
}
