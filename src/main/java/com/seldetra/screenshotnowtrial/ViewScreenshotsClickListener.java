/*
 * Opens the viewScreenshots screen unless the screenshots_taken count has reached 16, in which
 * case it shows BuyDialog instead. For example, 15 opens the screen and 16 shows the dialog.
 * Launch errors are swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.view.View;

final class ViewScreenshotsClickListener implements View.OnClickListener {
	final viewStart activity;

	ViewScreenshotsClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final View view) {
		if (activity.settings.getInt("screenshots_taken", 0)>=16) {
			BuyDialog dialog = new BuyDialog();
	        dialog.show(activity);
		} else {
			try {
				Intent i = new Intent(activity, viewScreenshots.class);
				activity.startActivity(i);
			} catch (Exception ex) {
			}
		}
	}
}
