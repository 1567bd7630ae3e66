package com.seldetra.screenshotnowtrial;

import android.view.View;

/**
 * Clears the overlay path field. The stored path is cleared only when overlayFastEdit is set.
 */
final class ClearTextClickListener2 implements View.OnClickListener {
    ClearTextClickListener2(DialogFactory dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final void onClick(View view) {
        this.dialogs.overlayFileEdit.setText("");
        if(this.dialogs.overlayFastEdit) {
            this.dialogs.settings.putString("fastedit_overlayimagess_locfile", "");
        }

    }

    final DialogFactory dialogs;
}
