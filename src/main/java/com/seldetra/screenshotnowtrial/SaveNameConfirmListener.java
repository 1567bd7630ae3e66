/*
 * Turns the typed name into a file name that matches the configured image format, empties the temp
 * directory, copies the image there and starts sharing it. Any exception along the way ends the
 * flow silently.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the tapped image under the entered name into the temp directory from getTempDir, then passes
 * that single copy to the share upload flow.
 */
final class SaveNameConfirmListener implements DialogInterface.OnClickListener {
    final ItemMenuListener parent;

    SaveNameConfirmListener(ItemMenuListener menulistener) {
        this.parent = menulistener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.parent.parent.screenshots.alertDialog.dismiss();
            String name = this.parent.parent.screenshots.fastEdit.valueEdit.getText().toString().trim();
            // Blank input falls back to screenshotnow, which gets its extension below.
            if(name.equals("")) {
                name = "screenshotnow";
            }
            // Only jpg selects the .jpg suffix; any other setting, including the default png,
            // gives .png, e.g. shot becomes shot.png while shot.png is kept.
            String imgformat = this.parent.parent.screenshots.settings.getString("key_generalsettings_imageformat", "png");
            if(imgformat.equals("jpg")) {
                if(!name.endsWith(".jpg")) {
                    name = new StringBuilder(String.valueOf(name)).append(".jpg").toString();
                }
            } else {
                if(!name.endsWith(".png")) {
                    name = new StringBuilder(String.valueOf(name)).append(".png").toString();
                }
            }
            String tmp = ScreenshotHelper.getTempDir(this.parent.parent.screenshots.settings);
            // The directory is emptied first so this copy is the only file in it; the name is
            // appended directly because the temp path ends with a slash.
            FileUtils.deleteRecursive(new File(tmp));
            ScreenshotHelper.copyFile(this.parent.parent.screenshots.selectedPath, new StringBuilder(String.valueOf(tmp)).append(name).toString());
            UploadDialogs uploadDialogs = new UploadDialogs();
            List<String> filesList = new ArrayList<String>();
            filesList.add(new StringBuilder(String.valueOf(tmp)).append(name).toString());
            uploadDialogs.startShare(this.parent.parent.screenshots, this.parent.parent.screenshots.pd, filesList);
        } catch(Exception e) {
        }
    }
}
