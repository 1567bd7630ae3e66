/*
 * Reports the outcome of AutoCaptureRunnable's root check on the UI thread. It picks the found or
 * not-found progress message from rootDetected and, only when a capture service exists, logs the
 * matching update to it.
 */
package com.seldetra.screenshotnowtrial;

final class RootStatusRunnable implements Runnable {
    final AutoCaptureRunnable parent;

    RootStatusRunnable(AutoCaptureRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // rootDetected is written on the worker thread before this runnable is posted, so it holds
        // the result of the current check.
        if (this.parent.activity.rootDetected) {
            this.parent.activity.progressHelper.setMessage((new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.other_rootfound)))).append("...").toString());

            if(this.parent.activity.captureService!=null)
            	this.parent.activity.captureService.logMessage((new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.other_capturemethodautorootfound)))).append("...").toString(), "system", "update");

        }else{
            this.parent.activity.progressHelper.setMessage((new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.other_norootfoundstilltrying)))).append("...").toString());

            if(this.parent.activity.captureService!=null)
            	this.parent.activity.captureService.logMessage((new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.other_captmethodautonoroot))).append("...").toString()), "system", "update");

        }
    }
}
