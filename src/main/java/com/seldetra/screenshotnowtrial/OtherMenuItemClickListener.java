/*
 * Handles a choice from the Other menu by index: 0 opens viewScreenshots, 1 offers to revert the
 * screenshot when a ".bak" copy exists, and 2 asks to confirm deletion. The confirmation buttons
 * use the Revert and Delete click listeners, which reach the activity back through this object's
 * menu field. Exceptions while starting activities or building dialogs are swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

final class OtherMenuItemClickListener implements DialogInterface.OnClickListener {
    final OtherMenuClickListener menu;

    OtherMenuItemClickListener(OtherMenuClickListener otherMenuClickListener) {
        this.menu = otherMenuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.menu.activity.otherMenuDialog.dismiss();
        if (which == 0) {
            try {
                this.menu.activity.startActivity(new Intent(this.menu.activity, viewScreenshots.class));
            } catch (Exception e) {
            }
        } else if (which == 1) {
            try {
                // Reverting needs the file at screenshotPath plus ".bak", e.g. "a.png.bak";
                // without it the user is told the original cannot be restored and no dialog is
                // offered.
                if (FileUtils.fileExists(new StringBuilder(String.valueOf(this.menu.activity.screenshotPath)).append(".bak").toString())) {
                    new AlertDialog.Builder(this.menu.activity).setTitle(this.menu.activity.getResources().getString(R.string.general_revert)).setMessage(this.menu.activity.getResources().getString(R.string.popup_suretorevert1)).setPositiveButton(this.menu.activity.getResources().getString(R.string.general_yes), new RevertConfirmClickListener(this)).setNegativeButton(this.menu.activity.getResources().getString(R.string.general_no), new RevertCancelClickListener(this)).setCancelable(true).create().show();
                } else {
                    ImageUtils.showMessage(this.menu.activity, this.menu.activity.getResources().getString(R.string.general_information), this.menu.activity.getResources().getString(R.string.popup_cannotreverttoorig1));
                }
            } catch (Exception e2) {
            }
        } else if (which == 2) {
            try {
                // Nothing is deleted here; only the Yes button, through
                // DeleteConfirmClickListener, calls deleteScreenshots.
                new AlertDialog.Builder(this.menu.activity).setTitle(this.menu.activity.getResources().getString(R.string.general_delete)).setMessage(this.menu.activity.getResources().getString(R.string.popup_suredelete1)).setPositiveButton(this.menu.activity.getResources().getString(R.string.general_yes), new DeleteConfirmClickListener(this)).setNegativeButton(this.menu.activity.getResources().getString(R.string.general_no), new DeleteCancelClickListener(this)).setCancelable(true).create().show();
            } catch (Exception e3) {
            }
        }
    }
}
