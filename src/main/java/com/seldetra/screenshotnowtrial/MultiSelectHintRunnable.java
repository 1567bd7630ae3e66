/*
 * Shows the multi-select hint in viewScreenshots unless the preference flag saved by
 * HintContinueClickListener is true; the flag defaults to false, so the hint appears until the
 * user ticks the checkbox and continues.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class MultiSelectHintRunnable implements Runnable {
    final viewScreenshots activity;

    MultiSelectHintRunnable(viewScreenshots viewscreenshots) {
        this.activity = viewscreenshots;
    }

    @Override
    public final void run() {
        if (!this.activity.prefs.getBoolean("mssg_viewscreenshotsfe32fr", false)) {
            AlertDialog.Builder ab = this.activity.fastEdit.buildInfoDialog(this.activity, this.activity.getResources().getString(R.string.general_information), this.activity.getResources().getString(R.string.popup_selectmultiplescreenshots1));
            ab.setPositiveButton(this.activity.getResources().getString(R.string.general_continue), new HintContinueClickListener(this));
            ab.show();
        }
    }
}
