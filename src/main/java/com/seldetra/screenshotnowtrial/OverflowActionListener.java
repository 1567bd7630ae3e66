/*
 * Closes the batch edit menu, then hands the grid adapter's selected list to the chosen batch
 * action. Indices 0 to 5 open the add-text, rotate, mirror, switch-colors, overlay and combine
 * apply dialogs, and 6 goes to crop confirmation; any other index only closes the menu.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class OverflowActionListener implements DialogInterface.OnClickListener {
	final viewScreenshots screenshots;

	OverflowActionListener(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.screenshots.batchEditDialog.dismiss();
		if (i == 0) {
			this.screenshots.showAddTextApplyDialog(this.screenshots.imageAdapter.selected);
		} else if (i == 1) {
			this.screenshots.showRotateApplyDialog(this.screenshots.imageAdapter.selected);
		} else if (i == 2) {
			this.screenshots.showMirrorApplyDialog(this.screenshots.imageAdapter.selected);
		} else if (i == 3) {
			this.screenshots.showSwitchColorsApplyDialog(this.screenshots.imageAdapter.selected);
		} else if (i == 4) {
			this.screenshots.showOverlayImageApplyDialog(this.screenshots.imageAdapter.selected);
		} else if (i == 5) {
			this.screenshots.showCombineApplyDialog(this.screenshots.imageAdapter.selected);
		} else if (i == 6) {
			this.screenshots.confirmCrop(this.screenshots.imageAdapter.selected);
		}
	}
}
