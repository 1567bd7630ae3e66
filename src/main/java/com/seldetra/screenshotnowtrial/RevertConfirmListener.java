/*
 * Handles Yes on the single-image revert prompt by putting the tapped path into a one-item list
 * for revertSelected, the method the multi-selection revert calls with the adapter's list.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

final class RevertConfirmListener implements DialogInterface.OnClickListener {
    final ItemMenuListener parent;

    RevertConfirmListener(ItemMenuListener menulistener) {
        this.parent = menulistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<String> arr = new ArrayList<String>();
        arr.add(this.parent.parent.screenshots.selectedPath);
        this.parent.parent.screenshots.revertSelected(arr);
    }
}
