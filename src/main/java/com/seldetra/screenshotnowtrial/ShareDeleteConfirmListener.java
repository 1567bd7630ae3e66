/*
 * Handles Yes on the multi-selection delete prompt by passing the adapter's whole selected list to
 * deleteSelected, where the single-image path wraps one path.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ShareDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShareMenuItemListener parent;

    ShareDeleteConfirmListener(ShareMenuItemListener shareMenuItemListener) {
        this.parent = shareMenuItemListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.parent.screenshots.deleteSelected(this.parent.parent.screenshots.imageAdapter.selected);
    }
}
