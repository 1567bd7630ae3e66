/*
 * Runs on the UI thread after the hang watchdog clears capturing. It closes the progress dialog,
 * logs the hang when a capture service exists, and shows a cancelable dialog whose OK button opens
 * this app's system details page.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class HangDialogRunnable implements Runnable {
    final HangWatchdogRunnable parent;

    HangDialogRunnable(HangWatchdogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            // Dismiss failures are ignored so the hang dialog below still appears.
            this.parent.activity.progressHelper.dismissDialog();
        } catch (Exception e) {
        }
        if (this.parent.activity.captureService != null) {
            this.parent.activity.captureService.logMessage(new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.other_capturemethodhangs))).append("...").toString(), "system", "update");
        }
        new AlertDialog.Builder(this.parent.activity).setTitle(this.parent.activity.getResources().getString(R.string.triggermethod_information)).setMessage(this.parent.activity.getResources().getString(R.string.popup_error_apphangsforcestop1)).setPositiveButton(this.parent.activity.getResources().getString(R.string.general_ok), new AppSettingsClickListener(this)).setCancelable(true).create().show();
    }
}
