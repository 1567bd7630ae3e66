/*
 * Opens the share menu on viewScreenshotTaken: it stores seven labels in shareOptions, only the
 * first localized, and shows them as a list that ShareMenuItemClickListener handles by index, so
 * this order must match that handler's branches (0 share, 1 to 3 upload hosts, 4 POST, 5 and 6
 * service dialogs).
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class ShareMenuClickListener implements View.OnClickListener {
    final viewScreenshotTaken activity;

    ShareMenuClickListener(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void onClick(View v) {
        this.activity.shareOptions = new String[]{this.activity.getResources().getString(R.string.general_share), "Imgur", "Glowfoto", "ImageShack", "POST to server", "TwitPic", "Tumblr"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getResources().getString(R.string.general_share)).setItems(this.activity.shareOptions, new ShareMenuItemClickListener(this));
        // Kept in shareMenuDialog so the item handler can dismiss it.
        this.activity.shareMenuDialog = builder.create();
        this.activity.shareMenuDialog.show();
    }
}
