/*
 * Handles taps in the file browser list kept by DialogFactory. A readable directory is opened
 * through loadDirectory, an unreadable one shows an error, and a tap on a plain file does nothing.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileBrowserItemClickListener implements AdapterView.OnItemClickListener {
    FileBrowserItemClickListener(DialogFactory dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row position indexes pathList directly, so pathList must stay in the same order as
        // the list's rows.
        File selectedFile = new File((String)this.dialogs.pathList.get(position));
        if(selectedFile.isDirectory()) {
            if(selectedFile.canRead()) {
                try {
                	this.dialogs.loadDirectory(selectedFile.getCanonicalPath());
                } catch (Exception e) {
                    // If resolving the canonical path throws, the path as stored in pathList is
                    // loaded instead.
                    this.dialogs.loadDirectory((String)this.dialogs.pathList.get(position));
                }
            } else {
                // The message is the localized cannot-be-read text, a space, then the directory's
                // name.
                ImageUtils.showMessage(this.dialogs.context, 
                		this.dialogs.context.getResources().getString(R.string.general_error),
                		new StringBuilder(String.valueOf(this.dialogs.context.getResources().getString(R.string.general_errorcantberead))).
                			append(" ").append(selectedFile.getName()).toString());
            }
        }

    }

    final DialogFactory dialogs;
}
