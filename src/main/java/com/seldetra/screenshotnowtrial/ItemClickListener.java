/*
 * Opens the action menu for one image when a grid item is tapped. The labels are stored on the
 * screen, and the tapped path is copied from the view's TextHolder tag into selectedPath before
 * the menu appears. ItemMenuListener then handles the choice, and every later action on that image
 * reads selectedPath.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final viewScreenshots screenshots;

	ItemClickListener(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void onClick(View view) {
		// The order matters because ItemMenuListener dispatches on the index: view is 0 and delete
		// is 5.
		String[] actions = new String[]{
				screenshots.getResources().getString(R.string.general_view), 
				screenshots.getResources().getString(R.string.general_edit), 
				screenshots.getResources().getString(R.string.general_share), 
				screenshots.getResources().getString(R.string.general_upload),
				screenshots.getResources().getString(R.string.general_reverttooriginal),
				screenshots.getResources().getString(R.string.general_delete)
		};
				
		screenshots.optionLabels = actions;

		TextHolder holder = (TextHolder) view.getTag();
		this.screenshots.selectedPath = holder.text;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.screenshots);
		String selectStr = this.screenshots.getResources().getString(R.string.general_select);
		builder.setTitle(selectStr).setItems(this.screenshots.optionLabels, new ItemMenuListener(this));
		this.screenshots.itemMenuDialog = builder.create();
		this.screenshots.itemMenuDialog.show();
	}

}
