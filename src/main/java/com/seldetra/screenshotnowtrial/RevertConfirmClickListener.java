/*
 * Yes-button handler of the revert confirmation: it puts the current screenshotPath into a
 * one-item list and passes it to the activity's revertScreenshots, reached through the menu chain.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

final class RevertConfirmClickListener implements DialogInterface.OnClickListener {
    final OtherMenuItemClickListener menuItem;

    RevertConfirmClickListener(OtherMenuItemClickListener otherMenuItemClickListener) {
        this.menuItem = otherMenuItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<String> _scr = new ArrayList();
        _scr.add(this.menuItem.menu.activity.screenshotPath);
        this.menuItem.menu.activity.revertScreenshots(_scr);
    }
}
