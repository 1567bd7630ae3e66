/*
 * Continue-button handler for the no-screenshots notice: it writes the dontShowCheck state under
 * the same preference key NoScreenshotsDialog reads, so a checked box suppresses the notice
 * afterwards.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DontShowAgainListener implements DialogInterface.OnClickListener {
    final NoScreenshotsDialog noScreenshotsDialog;

    DontShowAgainListener(NoScreenshotsDialog noScreenshotsDialog) {
        this.noScreenshotsDialog = noScreenshotsDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.noScreenshotsDialog.activity.prefs.putBoolean("mssg_viewscreenshotser4355", this.noScreenshotsDialog.activity.fastEdit.dontShowCheck.isChecked());
    }
}
