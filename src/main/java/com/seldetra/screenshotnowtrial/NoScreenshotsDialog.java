/*
 * Runnable that shows the no-screenshots information dialog unless its preference flag is already
 * true. The Continue button's DontShowAgainListener writes that flag from the checkbox, so the
 * dialog keeps appearing until the user checks the box and continues.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class NoScreenshotsDialog implements Runnable {
    final viewScreenshots activity;

    NoScreenshotsDialog(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void run() {
        if (!this.activity.prefs.getBoolean("mssg_viewscreenshotser4355", false)) {
            AlertDialog.Builder newAlertBuilder = this.activity.fastEdit.buildInfoDialog(this.activity, this.activity.getResources().getString(R.string.general_information), this.activity.getResources().getString(R.string.popup_noscreenshotsyet1));
            newAlertBuilder.setPositiveButton(this.activity.getResources().getString(R.string.general_continue), new DontShowAgainListener(this));
            newAlertBuilder.show();
        }
    }
}
