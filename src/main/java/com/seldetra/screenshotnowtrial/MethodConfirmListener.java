/*
 * Applies the capture method the user confirmed. The selected CaptureMethod's name and rotation
 * are saved to the stored preferences and also set on the matching list preferences, so the
 * settings screen shows them at once. After that the test is ended, both dialogs are closed and a
 * confirmation message is shown.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class MethodConfirmListener implements DialogInterface.OnClickListener {
    final MethodItemClickListener itemListener;

    MethodConfirmListener(MethodItemClickListener methodItemClickListener) {
        this.itemListener = methodItemClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.itemListener.selectListener.activity.prefs.putInt("didtakessokint", 2);
        // methodName is written twice, once to storage and once to the on-screen preference, so
        // the two stay in step.
        this.itemListener.selectListener.activity.prefs.putString("key_capturemethod_manual", this.itemListener.selectListener.activity.selectedMethod.methodName);
        this.itemListener.selectListener.activity.manualMethodPref.setValue(this.itemListener.selectListener.activity.selectedMethod.methodName);
        // Rotation is an int but is stored as its decimal string; for example 90 becomes "90",
        // which is also the value set on rotatePref.
        this.itemListener.selectListener.activity.prefs.putString("key_screenshotadjustments_rotate", new StringBuilder(String.valueOf(this.itemListener.selectListener.activity.selectedMethod.rotation)).toString());
        this.itemListener.selectListener.activity.rotatePref.setValue(new StringBuilder(String.valueOf(this.itemListener.selectListener.activity.selectedMethod.rotation)).toString());
        // The log entry is skipped when no capture service exists, and the rest of the
        // confirmation still runs.
        if (this.itemListener.selectListener.activity.captureService != null) {
            this.itemListener.selectListener.activity.captureService.logMessage(String.valueOf(this.itemListener.selectListener.activity.getResources().getString(R.string.other_capturemethodautomethsel)) + " (" + this.itemListener.selectListener.activity.selectedMethod.methodName + ")...", "system", "update");
        }
        // capturing is cleared so the automatic test ends, as the cancel and help handlers also
        // do.
        this.itemListener.selectListener.activity.capturing = false;
        // DismissDialogsRunnable closes both the methods list and the option dialog.
        this.itemListener.selectListener.activity.runOnUiThread(new DismissDialogsRunnable(this));
        ImageUtils.showMessage(this.itemListener.selectListener.activity, this.itemListener.selectListener.activity.getResources().getString(R.string.triggermethod_information), this.itemListener.selectListener.activity.getResources().getString(R.string.other_capturemethodhasbeenset));
    }
}
