/*
 * Opens the edit menu for the current screenshot: on each click it builds ten localized option
 * labels, stores them in the activity's editOptions and shows them as a list whose choice
 * EditMenuItemClickListener handles by position. The label order here must match the index
 * branches in that handler, so inserting or reordering an entry shifts which action each row runs.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class EditMenuClickListener implements View.OnClickListener {
    final viewScreenshotTaken activity;

    EditMenuClickListener(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void onClick(View v) {
        // Rebuilt on every click from resources; index 0 is general_draw and index 9 is
        // general_pickyourowneditor, matching the handler's first and last branches.
        this.activity.editOptions = new String[]{this.activity.getResources().getString(R.string.general_draw), this.activity.getResources().getString(R.string.general_crop), this.activity.getResources().getString(R.string.general_addtext), this.activity.getResources().getString(R.string.general_addinformation), this.activity.getResources().getString(R.string.general_rotate), this.activity.getResources().getString(R.string.general_mirror), this.activity.getResources().getString(R.string.general_switchcolors), this.activity.getResources().getString(R.string.general_overlayimage), this.activity.getResources().getString(R.string.general_colordetector), this.activity.getResources().getString(R.string.general_pickyourowneditor)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getResources().getString(R.string.general_edit)).setItems(this.activity.editOptions, new EditMenuItemClickListener(this));
        // Kept in editMenuDialog so the item handler can dismiss it.
        this.activity.editMenuDialog = builder.create();
        this.activity.editMenuDialog.show();
    }
}
