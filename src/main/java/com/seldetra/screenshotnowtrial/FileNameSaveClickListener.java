/*
 * Ok handler of the share file-name dialog: it turns the typed name into a file name with the
 * configured image extension, copies the screenshot under that name into the temp directory after
 * deleting that directory, and starts a share of the copy. Any exception ends the method silently.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FileNameSaveClickListener implements DialogInterface.OnClickListener {
    final ShareMenuItemClickListener menuItem;

    FileNameSaveClickListener(ShareMenuItemClickListener shareMenuItemClickListener) {
        this.menuItem = shareMenuItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.menuItem.menu.activity.alertDialog.dismiss();
            String _name = this.menuItem.menu.activity.dialogFactory.valueEdit.getText().toString().trim();
            // Blank or whitespace-only input falls back to a default base name.
            if (_name.equals("")) {
                _name = "screenshotnow";
            }
            // The extension follows the image format preference, default png: with "jpg" the name
            // "shot" becomes "shot.jpg", otherwise "shot.png"; a name already ending in the right
            // extension is kept.
            if (this.menuItem.menu.activity.screenshotPrefs.getString("key_generalsettings_imageformat", "png").equals("jpg")) {
                if (!_name.endsWith(".jpg")) {
                    _name = new StringBuilder(String.valueOf(_name)).append(".jpg").toString();
                }
            } else if (!_name.endsWith(".png")) {
                _name = new StringBuilder(String.valueOf(_name)).append(".png").toString();
            }
            String _todir = ScreenshotHelper.getTempDir(this.menuItem.menu.activity.screenshotPrefs);
            FileUtils.deleteRecursive(new File(_todir));
            // The target path is _todir and the name joined with no separator added, so it depends
            // on getTempDir's string exactly as returned.
            ScreenshotHelper.copyFile(this.menuItem.menu.activity.screenshotPath, new StringBuilder(String.valueOf(_todir)).append(_name).toString());
            List<String> _fnlist = new ArrayList();
            _fnlist.add(new StringBuilder(String.valueOf(_todir)).append(_name).toString());
            this.menuItem.menu.activity.uploadDialogs.startShare(this.menuItem.menu.activity, this.menuItem.menu.activity.progress, _fnlist);
        } catch (Exception e) {
        }
    }
}
