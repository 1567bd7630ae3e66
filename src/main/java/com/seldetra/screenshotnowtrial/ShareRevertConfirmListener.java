/*
 * Handles Yes on the multi-selection revert prompt by passing the adapter's whole selected list to
 * revertSelected, where the single-image path wraps one path.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ShareRevertConfirmListener implements DialogInterface.OnClickListener {
    final ShareMenuItemListener parent;

    ShareRevertConfirmListener(ShareMenuItemListener shareMenuItemListener) {
        this.parent = shareMenuItemListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.parent.screenshots.revertSelected(this.parent.parent.screenshots.imageAdapter.selected);
    }
}
