/*
 * No-button handler of the revert confirmation from OtherMenuItemClickListener; its empty body
 * keeps the screenshot as it is.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class RevertCancelClickListener implements DialogInterface.OnClickListener {
    final OtherMenuItemClickListener menuItem;

    RevertCancelClickListener(OtherMenuItemClickListener otherMenuItemClickListener) {
        this.menuItem = otherMenuItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
