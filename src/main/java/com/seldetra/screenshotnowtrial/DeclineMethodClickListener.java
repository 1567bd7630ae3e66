/*
 * Negative-button handler of the method confirmation dialog. It does nothing, so saying no leaves
 * the selected method and all preferences unchanged.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DeclineMethodClickListener implements DialogInterface.OnClickListener {
    final MethodItemClickListener itemListener;

    DeclineMethodClickListener(MethodItemClickListener methodItemClickListener) {
        this.itemListener = methodItemClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
