package com.seldetra.screenshotnowtrial;

import android.view.View;

/**
 * Clears the overlay path field. The stored path is cleared only when useOverlayFile is set.
 */
final class ClearTextClickListener2 implements View.OnClickListener {
    ClearTextClickListener2(ScreenshotDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final void onClick(View view) {
        this.dialogs.overlayFileText.setText("");
        if(this.dialogs.useOverlayFile) {
            this.dialogs.preferences.putString("fastedit_overlayimagess_locfile", "");
        }

    }

    final ScreenshotDialogs dialogs;
}
