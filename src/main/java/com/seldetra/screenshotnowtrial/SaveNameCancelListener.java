/*
 * Closes the share file name dialog that ItemMenuListener stored in alertDialog when Cancel is
 * pressed; the null check skips the call when no dialog is stored.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class SaveNameCancelListener implements DialogInterface.OnClickListener {
    final ItemMenuListener parent;

    SaveNameCancelListener(ItemMenuListener menulistener) {
        this.parent = menulistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(this.parent.parent.screenshots.alertDialog != null) {
            this.parent.parent.screenshots.alertDialog.dismiss();
        }
    }
}
