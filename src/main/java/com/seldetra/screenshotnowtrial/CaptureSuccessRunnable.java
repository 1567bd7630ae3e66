/*
 * On the UI thread, closes the progress dialog, shows chosenMethod in the manual-method preference
 * and starts the report with cancelledFlag "2". The automatic test uses "0" and "1" instead.
 */
package com.seldetra.screenshotnowtrial;

import java.util.Date;

final class CaptureSuccessRunnable implements Runnable {
    final CaptureRunnable2 parent;

    CaptureSuccessRunnable(CaptureRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.lastProgressTime = new Date().getTime();
        try {
            this.parent.activity.progressHelper.dismissDialog();
        } catch (Exception e) {
        }
        this.parent.activity.manualMethodPref.setValue(this.parent.activity.chosenMethod);
        this.parent.activity.cancelledFlag = "2";
        this.parent.activity.startReportThread();
    }
}
