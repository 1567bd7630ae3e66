/*
 * Rebuilds the screenshot grid with a new adapter over the configured save location, wired to
 * ItemClickListener. It then disables and hides the selection button and sets its label count to
 * 0, e.g. %numb% in withSelectedString becomes 0.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;

final class ScreenshotsLoader implements Runnable {
	final viewScreenshots screenshots;

	ScreenshotsLoader(viewScreenshots viewscreenshots) {
		this.screenshots = viewscreenshots;
	}

	@Override
	public final void run() {
		try {
			this.screenshots.imageAdapter = new ScreenshotAdapter(this.screenshots.getApplicationContext(), new ItemClickListener(screenshots), ScreenshotHelper.getSaveLocation(this.screenshots.settings), this.screenshots, null);
			this.screenshots.imagegrid.setAdapter(this.screenshots.imageAdapter);
			this.screenshots.btnSelect.setEnabled(false);
			this.screenshots.btnSelect.setVisibility(View.GONE);
			this.screenshots.btnSelect.setText(this.screenshots.withSelectedString.replace("%numb%", "0"));
		} catch(Exception e) {
		}
	}
}
