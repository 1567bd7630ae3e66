/*
 * Handles the No button of the multi-selection revert prompt by doing nothing; the dialog closes
 * on its own and the selected images stay as they are.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ShareRevertCancelListener implements DialogInterface.OnClickListener {
    final ShareMenuItemListener parent;

    ShareRevertCancelListener(ShareMenuItemListener shareMenuItemListener) {
        this.parent = shareMenuItemListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing
    }
}
