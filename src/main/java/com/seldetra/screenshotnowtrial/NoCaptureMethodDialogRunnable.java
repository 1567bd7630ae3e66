/*
 * Shows a cancelable dialog with the no-screenshot-method help text. Yes calls startAutoTest
 * through RetryClickListener; No closes the dialog through CancelClickListener2, whose handler is
 * empty.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class NoCaptureMethodDialogRunnable implements Runnable {
    final viewStart activity;

    NoCaptureMethodDialogRunnable(viewStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getResources().getString(R.string.general_capturemethod)).setMessage(this.activity.getResources().getString(R.string.popup_help_noscreenshotmethod1)).setPositiveButton(this.activity.getResources().getString(R.string.general_yes), new RetryClickListener(this)).setNegativeButton(this.activity.getResources().getString(R.string.general_no), new CancelClickListener2(this)).setCancelable(true).create().show();
    }
}
