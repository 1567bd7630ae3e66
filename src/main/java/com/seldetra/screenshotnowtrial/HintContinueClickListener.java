/*
 * Continue handler of the multi-select hint: it saves the don't-show checkbox state under the same
 * preference key MultiSelectHintRunnable reads, so a ticked box suppresses the hint on later runs.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class HintContinueClickListener implements DialogInterface.OnClickListener {
    final MultiSelectHintRunnable hint;

    HintContinueClickListener(MultiSelectHintRunnable multiSelectHintRunnable) {
        this.hint = multiSelectHintRunnable;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        this.hint.activity.prefs.putBoolean("mssg_viewscreenshotsfe32fr", this.hint.activity.fastEdit.dontShowCheck.isChecked());
    }
}
