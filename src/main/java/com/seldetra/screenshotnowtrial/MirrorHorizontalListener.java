/*
 * Copies the horizontal-mirror checkbox state into both a saved setting and the DialogFactory's
 * mirrorHorizontal field, so the choice is stored and the dialog code sees it at once.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.CompoundButton;

final class MirrorHorizontalListener implements CompoundButton.OnCheckedChangeListener {
    final DialogFactory dialogs;

    MirrorHorizontalListener(DialogFactory screenshotDialogs) {
        this.dialogs = screenshotDialogs;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.dialogs.settings.putBoolean("fastedit_mirror_horizontal_temp", isChecked);
        this.dialogs.mirrorHorizontal = isChecked;
    }
}
