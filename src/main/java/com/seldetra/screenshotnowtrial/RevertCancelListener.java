/*
 * Handles the No button of the single-image revert prompt by doing nothing; the dialog closes on
 * its own and the file stays as it is.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class RevertCancelListener implements DialogInterface.OnClickListener {
    final ItemMenuListener parent;

    RevertCancelListener(ItemMenuListener menulistener) {
        this.parent = menulistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing
    }
}
