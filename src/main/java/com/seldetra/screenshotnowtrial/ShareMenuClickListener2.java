/*
 * Opens the action menu for the images selected in the grid. The labels go into shareLabels and
 * the dialog into optionsDialog, so ShareMenuItemListener can dismiss it and dispatch on the
 * chosen index.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class ShareMenuClickListener2 implements View.OnClickListener {
    final viewScreenshots screenshots;

    ShareMenuClickListener2(viewScreenshots viewscreenshots) {
        this.screenshots = viewscreenshots;
    }

    @Override
    public final void onClick(View view) {

        // ShareMenuItemListener relies on this order: 0 share, 1 share as zip, 2 save as zip, 3
        // batch edit, 4 upload, 5 revert, 6 delete.
        String[] actions = new String[]{
            this.screenshots.getResources().getString(R.string.general_share),
            this.screenshots.getResources().getString(R.string.general_sharezip),
            this.screenshots.getResources().getString(R.string.general_savezip),
            this.screenshots.getResources().getString(R.string.general_edit),
            this.screenshots.getResources().getString(R.string.general_upload),
            this.screenshots.getResources().getString(R.string.general_reverttooriginal),
            this.screenshots.getResources().getString(R.string.general_delete)
        };
        this.screenshots.shareLabels = actions;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.screenshots);
        String selectStr = this.screenshots.getResources().getString(R.string.general_select);
        builder.setTitle(selectStr).setItems(this.screenshots.shareLabels, new ShareMenuItemListener(this));
        this.screenshots.optionsDialog = builder.create();
        this.screenshots.optionsDialog.show();
    }

}
