package com.seldetra.screenshotnowtrial;

import java.util.Date;

/**
 * Shown when no method worked on SDK 14 and up. It closes the progress dialog and shows the
 * overlay again if the capture service exists. It then explains the new setup in a dialog and
 * loads the ad banner.
 */
final class HighAndroidHelpRunnable implements Runnable {
    final CaptureRunnable2 parent;

    HighAndroidHelpRunnable(CaptureRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.lastProgressTime = new Date().getTime();
        this.parent.activity.capturing = false;
        try {
            this.parent.activity.progressHelper.dismissDialog();
        } catch (Exception e) {
        }

        if (this.parent.activity.captureService != null) {
            this.parent.activity.captureService.showOverlay();
        }

        ImageUtils.showMessage(this.parent.activity, this.parent.activity.getResources().getString(R.string.triggermethod_information), this.parent.activity.getResources().getString(R.string.popup_help_runninghighandroid));
        this.parent.activity.loadAdBanner();
    }
}
