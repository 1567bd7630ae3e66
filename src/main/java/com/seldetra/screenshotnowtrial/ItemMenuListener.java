/*
 * Carries out the choice from the single-image menu on the path in screenshots.selectedPath, after
 * the menu dialog is dismissed in every case. Index 0 opens the file in an external viewer, and 1
 * and 3 open the edit and upload menus. Index 2 asks for a file name, and SaveNameConfirmListener
 * handles the confirmation. Indices 4 and 5 ask Yes or No before RevertConfirmListener or
 * DeleteConfirmListener act.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class ItemMenuListener implements DialogInterface.OnClickListener {
    final ItemClickListener parent;

    ItemMenuListener(ItemClickListener itemClickListener) {
        this.parent = itemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.screenshots.itemMenuDialog.dismiss();

        // A failure to start a viewer, e.g. when no app handles image files, is swallowed
        // silently.
        if (which == 0) {
            try {
                Intent intent0 = new Intent();
                intent0.setAction("android.intent.action.VIEW");
                intent0.setDataAndType(Uri.parse("file://" + this.parent.screenshots.selectedPath), "image/*");
                this.parent.screenshots.startActivity(intent0);
            } catch(Exception e) {
            }
        } else if (which == 1) {
            this.parent.screenshots.showEditMenu();
        } else if (which == 2) {
            String nameHint = this.parent.screenshots.getResources().getString(R.string.general_enterfilename);
            // The dialog is prefilled with the file name only, e.g. /sdcard/a/shot.png gives
            // shot.png, and the shown dialog is kept in alertDialog so the confirm and cancel
            // listeners can dismiss it.
            AlertDialog.Builder builder = this.parent.screenshots.fastEdit.buildEditTextDialog(this.parent.screenshots, nameHint, new File(this.parent.screenshots.selectedPath).getName())
                .setPositiveButton(android.R.string.ok, new SaveNameConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new SaveNameCancelListener(this));
            // Not cancelable, so back or an outside tap cannot close it; one of the two buttons
            // has to be pressed.
            builder.setCancelable(false);
            this.parent.screenshots.alertDialog = builder.show();
        } else if (which == 3) {
            this.parent.screenshots.showUploadMenu();
        } else if (which == 4) {
            try {
                // Revert needs a backup next to the file named path plus .bak, e.g. shot.png.bak;
                // without it the user only gets an information message.
                boolean backupExists = FileUtils.fileExists(this.parent.screenshots.selectedPath + ".bak");
                if(!backupExists) {
                    ImageUtils.showMessage(this.parent.screenshots, this.parent.screenshots.getResources().getString(R.string.general_information), this.parent.screenshots.getResources().getString(R.string.popup_cannotreverttoorig1));
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this.parent.screenshots)
                            .setTitle(this.parent.screenshots.getResources().getString(R.string.general_revert))
                            .setMessage(this.parent.screenshots.getResources().getString(R.string.popup_suretorevert1))
                            .setPositiveButton(this.parent.screenshots.getResources().getString(R.string.general_yes), new RevertConfirmListener(this))
                            .setNegativeButton(this.parent.screenshots.getResources().getString(R.string.general_no), new RevertCancelListener(this))
                            .setCancelable(true);
                    builder1.create().show();
                }
            } catch(Exception e1) {
            }
        } else if (which == 5) {
            try {
                // Yes goes through DeleteConfirmListener; No or cancelling closes the prompt
                // without deleting.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.parent.screenshots)
                    .setTitle(this.parent.screenshots.getResources().getString(R.string.general_delete))
                    .setMessage(this.parent.screenshots.getResources().getString(R.string.popup_suredelete1))
                    .setPositiveButton(this.parent.screenshots.getResources().getString(R.string.general_yes), new DeleteConfirmListener(this))
                    .setNegativeButton(this.parent.screenshots.getResources().getString(R.string.general_no), new DeleteCancelListener(this))
                    .setCancelable(true);
                builder2.create().show();
            } catch(Exception e2) {
            }
        }
    }
}
