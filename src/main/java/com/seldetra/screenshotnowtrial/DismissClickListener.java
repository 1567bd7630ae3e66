/*
 * Button handler whose onClick does nothing; it only holds a DialogFactory reference, which it
 * never reads.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final DialogFactory dialogFactory;

    DismissClickListener(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
