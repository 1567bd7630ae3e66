/*
 * Yes-button handler of the delete confirmation: it wraps the single current screenshotPath in a
 * one-item list, because the activity's deleteScreenshots takes a list.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final OtherMenuItemClickListener menuItem;

    DeleteConfirmClickListener(OtherMenuItemClickListener otherMenuItemClickListener) {
        this.menuItem = otherMenuItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<String> _scr = new ArrayList();
        _scr.add(this.menuItem.menu.activity.screenshotPath);
        this.menuItem.menu.activity.deleteScreenshots(_scr);
    }
}
