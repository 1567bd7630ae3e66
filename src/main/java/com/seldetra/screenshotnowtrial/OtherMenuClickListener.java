/*
 * Opens the "Other" menu on viewScreenshotTaken: it stores three labels in otherOptions and shows
 * them as a list whose choice OtherMenuItemClickListener handles by index, so the order here (view
 * all, revert, delete) must match that handler's branches.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class OtherMenuClickListener implements View.OnClickListener {
    final viewScreenshotTaken activity;

    OtherMenuClickListener(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void onClick(View v) {
        this.activity.otherOptions = new String[]{this.activity.getResources().getString(R.string.general_viewallscreenshots), this.activity.getResources().getString(R.string.general_reverttooriginal), this.activity.getResources().getString(R.string.general_delete)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Other").setItems(this.activity.otherOptions, new OtherMenuItemClickListener(this));
        // Kept in otherMenuDialog so the item handler can dismiss it.
        this.activity.otherMenuDialog = builder.create();
        this.activity.otherMenuDialog.show();
    }
}
