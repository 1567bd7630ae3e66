/*
 * Handles a choice from the edit menu by its position: 0, 2 and 8 start in-app editor activities
 * with the screenshot path under "_img_loc", 1 starts CropImage for a result, 3 to 7 call dialog
 * methods on the activity, and 9 asks any app to edit the file. The menu is dismissed first
 * through the dialog reference EditMenuClickListener stored. Failures to start an activity are
 * swallowed, except at position 9, which shows an error message.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seldetra.screenshotnowtrial.crop.CropImage;

import java.io.File;

final class EditMenuItemClickListener implements DialogInterface.OnClickListener {
    final EditMenuClickListener menu;

    EditMenuItemClickListener(EditMenuClickListener editMenuClickListener) {
        this.menu = editMenuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Relies on editMenuDialog having been set by EditMenuClickListener before the list was
        // shown.
        this.menu.activity.editMenuDialog.dismiss();
        if (which == 0) {
            try {
                Intent intent = new Intent(this.menu.activity, viewEditDraw.class);
                intent.putExtra("_img_loc", this.menu.activity.screenshotPath);
                this.menu.activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (which == 1) {
            try {
                Intent intent2 = new Intent(this.menu.activity, CropImage.class);
                // The data URI and the "output" extra both point at screenshotPath, so the crop is
                // asked to write back to the same file, with "return-data" false asking for no
                // bitmap in the result.
                intent2.setData(Uri.fromFile(new File(this.menu.activity.screenshotPath)));
                intent2.putExtra("crop", "true");
                intent2.putExtra("output", Uri.fromFile(new File(this.menu.activity.screenshotPath)));
                intent2.putExtra("return-data", false);
                // cropRequestCode lets the activity's result handler recognize this crop's return.
                this.menu.activity.startActivityForResult(intent2, this.menu.activity.cropRequestCode);
            } catch (Exception e2) {
            }
        } else if (which == 2) {
            try {
                Intent intent3 = new Intent(this.menu.activity, viewEditText.class);
                intent3.putExtra("_img_loc", this.menu.activity.screenshotPath);
                this.menu.activity.startActivity(intent3);
            } catch (Exception e3) {
            }
        } else if (which == 3) {
            this.menu.activity.showAddTextDialog();
        } else if (which == 4) {
            this.menu.activity.showRotateDialog();
        } else if (which == 5) {
            this.menu.activity.showMirrorDialog();
        } else if (which == 6) {
            this.menu.activity.showSwitchColorsDialog();
        } else if (which == 7) {
            this.menu.activity.showOverlayImageDialog();
        } else if (which == 8) {
            try {
                Intent intent4 = new Intent(this.menu.activity, viewEditColorDetector.class);
                intent4.putExtra("_img_loc", this.menu.activity.screenshotPath);
                this.menu.activity.startActivity(intent4);
            } catch (Exception e4) {
            }
        } else if (which == 9) {
            try {
                Intent intent5 = new Intent();
                intent5.setAction("android.intent.action.EDIT");
                intent5.setDataAndType(Uri.parse(new StringBuilder("file://").append(this.menu.activity.screenshotPath).toString()), "image/*");
                this.menu.activity.startActivity(intent5);
            } catch (Exception e5) {
                // No app takes the file: the user is told, as in the other error paths.
                ImageUtils.showMessage(this.menu.activity, this.menu.activity.getResources().getString(R.string.general_information), this.menu.activity.getResources().getString(R.string.general_erroroccured) + "\n\n" + e5.getMessage());
            }
        }
    }
}
