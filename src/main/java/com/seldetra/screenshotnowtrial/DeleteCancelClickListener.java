/*
 * No-button handler of the delete confirmation built by OtherMenuItemClickListener; its empty body
 * leaves the screenshot untouched.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final OtherMenuItemClickListener menuItem;

    DeleteCancelClickListener(OtherMenuItemClickListener otherMenuItemClickListener) {
        this.menuItem = otherMenuItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
