/*
 * Closes the single-image edit menu, then carries out the chosen entry on
 * screenshots.selectedPath. Indices 0, 2, 8 and 9 open an in-app screen with the path in the
 * _img_loc extra, and 1 starts cropping in place. Indices 3 to 7 hand a one-item list to the same
 * apply dialogs that the batch edit uses, and 10 asks any external app to edit the file.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seldetra.screenshotnowtrial.crop.CropImage;

import java.io.File;
import java.util.ArrayList;

final class ScreenshotActionListener implements DialogInterface.OnClickListener {
	final viewScreenshots screenshots;

	ScreenshotActionListener(viewScreenshots screenshot) {
		this.screenshots = screenshot;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// The menu is closed before any branch runs, so even a failed launch leaves it dismissed.
		screenshots.editDialog.dismiss();
		// The one-item list lets single-image actions reuse the apply dialogs written for
		// multi-selections.
		ArrayList<String> selectedArr = new ArrayList<String>();
		selectedArr.add(screenshots.selectedPath);
		// Launch failures in the in-app intent branches are caught and ignored without any message.
		if (i == 0) {
			try {
				Intent intent = new Intent(this.screenshots, viewEditDraw.class);
				intent.putExtra("_img_loc", this.screenshots.selectedPath);
				this.screenshots.startActivity(intent);
			} catch (Exception e0) {

			}
		} else if (i == 1) {
			try {
				Intent intent2 = new Intent(this.screenshots, CropImage.class);
				// The same file Uri is both input and output, so the crop overwrites the original
				// image. The result returns under REQUEST_CODE_EDIT.
				Uri fromFile = Uri.fromFile(new File(this.screenshots.selectedPath));
				intent2.setData(fromFile);
				intent2.putExtra("crop", "true");
				intent2.putExtra("output", fromFile);
				intent2.putExtra("return-data", false);
				this.screenshots.startActivityForResult(intent2, this.screenshots.REQUEST_CODE_EDIT);
			} catch (Exception e1) {
			}
		} else if (i == 2) {
			try {
				Intent intent3 = new Intent(this.screenshots, viewEditText.class);
				intent3.putExtra("_img_loc", this.screenshots.selectedPath);
				this.screenshots.startActivity(intent3);
			} catch (Exception e2) {
			}
		} else if (i == 3) {
			// Indices 3 to 7 match OverflowActionListener's 0 to 4, but act on the tapped image
			// alone.
			screenshots.showAddTextApplyDialog(selectedArr);
		} else if (i == 4) {
			screenshots.showRotateApplyDialog(selectedArr);
		} else if (i == 5) {
			screenshots.showMirrorApplyDialog(selectedArr);
		} else if (i == 6) {
			screenshots.showSwitchColorsApplyDialog(selectedArr);
		} else if (i == 7) {
			screenshots.showOverlayImageApplyDialog(selectedArr);
		} else if (i == 8) {
			try {
				Intent intent4 = new Intent(this.screenshots, viewEditColorDetector.class);
				intent4.putExtra("_img_loc", this.screenshots.selectedPath);
				this.screenshots.startActivity(intent4);
			} catch (Exception e3) {
			}
		} else if (i == 9) {
			try {
				Intent intent5 = new Intent(this.screenshots, viewScreenshotTaken.class);
				intent5.putExtra("_img_loc", this.screenshots.selectedPath);
				intent5.putExtra("_doafter", "");
				this.screenshots.startActivity(intent5);
			} catch (Exception e4) {
			}
		} else {
			// Any index above 10 falls through and does nothing beyond closing the menu.
			if (i == 10) {
				try {
					Intent intent6 = new Intent();
					intent6.setAction("android.intent.action.EDIT");
					intent6.setDataAndType(Uri.parse("file://" + screenshots.selectedPath), "image/*");
					screenshots.startActivity(intent6);
				} catch (Exception e5) {
					// No app takes the file: the user is told, as in the other error paths.
					ImageUtils.showMessage(screenshots, screenshots.getResources().getString(R.string.general_information), screenshots.getResources().getString(R.string.general_erroroccured) + "\n\n" + e5.getMessage());
				}
			}
		}
	}
}
