/*
 * Cancel handler of the share file-name dialog: it dismisses the dialog ShareMenuItemClickListener
 * stored in alertDialog, skipping the call while that field is null.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class FileNameCancelClickListener implements DialogInterface.OnClickListener {
    final ShareMenuItemClickListener menuItem;

    FileNameCancelClickListener(ShareMenuItemClickListener shareMenuItemClickListener) {
        this.menuItem = shareMenuItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.menuItem.menu.activity.alertDialog != null) {
            this.menuItem.menu.activity.alertDialog.dismiss();
        }
    }
}
