/*
 * Handles Yes on the single-image delete prompt by wrapping the path stored at tap time in a
 * one-item list for deleteSelected, the method the multi-selection delete also calls.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ItemMenuListener parent;

    DeleteConfirmListener(ItemMenuListener menulistener) {
        this.parent = menulistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<String> arr = new ArrayList<String>();
        arr.add(this.parent.parent.screenshots.selectedPath);
        this.parent.parent.screenshots.deleteSelected(arr);
    }
}
