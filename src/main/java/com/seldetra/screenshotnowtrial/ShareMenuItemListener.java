/*
 * Carries out the choice from the multi-selection menu on the adapter's selected list after
 * dismissing optionsDialog. Share goes straight to UploadDialogs, upload opens the server menu,
 * and the two zip entries ask for a file name first. Edit opens the batch edit menu. Revert and
 * delete each ask Yes or No before ShareRevertConfirmListener or ShareDeleteConfirmListener act.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ShareMenuItemListener implements DialogInterface.OnClickListener {
    final ShareMenuClickListener2 parent;

    ShareMenuItemListener(ShareMenuClickListener2 shareMenuClickListener2) {
        this.parent = shareMenuClickListener2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.screenshots.optionsDialog.dismiss();
        if(which == 0) {
            // The whole selection is shared in a single call.
            UploadDialogs uploadDialogs = new UploadDialogs();
            uploadDialogs.startShare(this.parent.screenshots, this.parent.screenshots.pd, this.parent.screenshots.imageAdapter.selected);
        } else if(which == 1) {
            // Indices 1 and 2 differ only in the mode string given to showFileNameDialog.
            this.parent.screenshots.showFileNameDialog("email");
        } else if(which == 2) {
            this.parent.screenshots.showFileNameDialog("save");
        } else if(which == 3) {
            this.parent.screenshots.showBatchEditMenu();
        } else if(which == 4) {
            this.parent.screenshots.showServerMenu();
        } else if(which == 5) {
            // The prompt is cancelable, so back or an outside tap leaves the selection as it is,
            // the same as No.
            try {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this.parent.screenshots)
                    .setTitle(this.parent.screenshots.getResources().getString(R.string.general_revert))
                    .setMessage(this.parent.screenshots.getResources().getString(R.string.popup_suretorevert1))
                    .setPositiveButton(this.parent.screenshots.getResources().getString(R.string.general_yes), new ShareRevertConfirmListener(this))
                    .setNegativeButton(this.parent.screenshots.getResources().getString(R.string.general_no), new ShareRevertCancelListener(this))
                    .setCancelable(true);
                builder1.create().show();
            } catch(Exception e1) {
            }
        } else if(which == 6) {
            // Yes goes through ShareDeleteConfirmListener with the whole selection; No only closes
            // the prompt.
            try {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.parent.screenshots)
                    .setTitle(this.parent.screenshots.getResources().getString(R.string.general_delete))
                    .setMessage(this.parent.screenshots.getResources().getString(R.string.popup_suredelete1))
                    .setPositiveButton(this.parent.screenshots.getResources().getString(R.string.general_yes), new ShareDeleteConfirmListener(this))
                    .setNegativeButton(this.parent.screenshots.getResources().getString(R.string.general_no), new ShareDeleteCancelListener(this))
                    .setCancelable(true);
                builder2.create().show();
            } catch(Exception e2) {
            }
        }
    }

}
