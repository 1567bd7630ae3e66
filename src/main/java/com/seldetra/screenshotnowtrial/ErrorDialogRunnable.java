/*
 * Shows the server message from lastLanguage in a dialog that cannot be cancelled. Its single
 * positive button ends the app through FinishAppClickListener and is the only way to close it.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable {
    final CountRequestRunnable countRequest;

    ErrorDialogRunnable(CountRequestRunnable countRequestRunnable) {
        this.countRequest = countRequestRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new AlertDialog.Builder(this.countRequest.activity).setTitle(this.countRequest.activity.getResources().getString(R.string.triggermethod_information)).setMessage(this.countRequest.activity.lastLanguage).setPositiveButton(17039370, new FinishAppClickListener(this)).setCancelable(false).create().show();
    }
}
