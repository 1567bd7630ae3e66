/*
 * Handles a choice in the share dialog: it closes uploadDialog, wraps selectedPath in a
 * one-element list and routes it by the tapped index. Indices 0 to 2 start an upload through
 * startUploadTo with the progress dialog and a host name; 3 opens the post-to-server dialog; 4 and
 * 5 read the file's bytes and open the showTwitPicDialog or showTumblrDialog flows. Any other
 * index only closes the dialog.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

final class ShareOptionsClickListener implements DialogInterface.OnClickListener {
    final viewScreenshots activity;

    ShareOptionsClickListener(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.uploadDialog.dismiss();
        UploadDialogs uploadDialogs = new UploadDialogs();
        List arrayList = new ArrayList();
        // The tapped image is passed here as the single path to share.
        arrayList.add(this.activity.selectedPath);
        if (i == 0) {
            uploadDialogs.startUploadTo(this.activity, this.activity.pd, "imgur", arrayList);
        } else if (i == 1) {
            uploadDialogs.startUploadTo(this.activity, this.activity.pd, "glowfoto", arrayList);
        } else if (i == 2) {
            uploadDialogs.startUploadTo(this.activity, this.activity.pd, "imageshack", arrayList);
        } else if (i == 3) {
            uploadDialogs.showPostToServerDialog(this.activity, arrayList);
        } else if (i == 4) {
            uploadDialogs.showTwitPicDialog(this.activity, FileUtils.readFileBytes(this.activity.selectedPath));
        } else if (i == 5) {
            uploadDialogs.showTumblrDialog(this.activity, FileUtils.readFileBytes(this.activity.selectedPath));
        }
    }
}
