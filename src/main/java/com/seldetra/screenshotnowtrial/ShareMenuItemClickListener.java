/*
 * Handles a choice from the share menu by index, dismissing the menu first. Index 0 asks for a
 * file name and leaves the rest to the file-name listeners, 1 to 3 start an upload of the current
 * screenshot to a host named by key, 4 opens a POST dialog, and 5 and 6 read the whole file into
 * memory and pass the bytes to a service dialog.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ShareMenuItemClickListener implements DialogInterface.OnClickListener {
    final ShareMenuClickListener menu;

    ShareMenuItemClickListener(ShareMenuClickListener shareMenuClickListener) {
        this.menu = shareMenuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.menu.activity.shareMenuDialog.dismiss();
        if (which == 0) {
            // The dialog returned by show() is kept in alertDialog so both file-name listeners can
            // dismiss it; setCancelable(false) leaves only its buttons to close it, and the
            // suggested name is the file's current name.
            this.menu.activity.alertDialog = this.menu.activity.dialogFactory.buildEditTextDialog(this.menu.activity, this.menu.activity.getResources().getString(R.string.general_enterfilename), new File(this.menu.activity.screenshotPath).getName()).setPositiveButton(android.R.string.ok, new FileNameSaveClickListener(this)).setNegativeButton(android.R.string.cancel, new FileNameCancelClickListener(this)).setCancelable(false).show();
        } else if (which == 1) {
            List<String> _scr = new ArrayList();
            _scr.add(this.menu.activity.screenshotPath);
            // The host is chosen by the lower-case key string; each branch builds its own one-item
            // list.
            this.menu.activity.uploadDialogs.startUploadTo(this.menu.activity, this.menu.activity.progress, "imgur", _scr);
        } else if (which == 2) {
            List<String> _scr = new ArrayList();
            _scr.add(this.menu.activity.screenshotPath);
            this.menu.activity.uploadDialogs.startUploadTo(this.menu.activity, this.menu.activity.progress, "glowfoto", _scr);
        } else if (which == 3) {
            List<String> _scr = new ArrayList();
            _scr.add(this.menu.activity.screenshotPath);
            this.menu.activity.uploadDialogs.startUploadTo(this.menu.activity, this.menu.activity.progress, "imageshack", _scr);
        } else if (which == 4) {
            List<String> _scr = new ArrayList();
            _scr.add(this.menu.activity.screenshotPath);
            // Position 4 uses showPostToServerDialog, which is not passed the progress dialog.
            this.menu.activity.uploadDialogs.showPostToServerDialog(this.menu.activity, _scr);
        } else if (which == 5) {
            this.menu.activity.uploadDialogs.showTwitPicDialog(this.menu.activity, FileUtils.readFileBytes(this.menu.activity.screenshotPath));
        } else if (which == 6) {
            this.menu.activity.uploadDialogs.showTumblrDialog(this.menu.activity, FileUtils.readFileBytes(this.menu.activity.screenshotPath));
        }
    }
}
