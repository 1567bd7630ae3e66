/*
 * On the button press, saves the state of fastEdit.dontShowCheck under the "mssg_editcropf43t"
 * preference, then opens the crop screen, so the choice is stored before cropping starts.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CropDialogClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    CropDialogClickListener(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.prefs.putBoolean("mssg_editcropf43t", this.activity.fastEdit.dontShowCheck.isChecked());
        this.activity.startCropActivity();
    }
}
