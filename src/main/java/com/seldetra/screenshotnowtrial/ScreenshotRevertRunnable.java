/*
 * Background job that restores each listed screenshot from a ".bak" file beside it and keeps the
 * image's previous modification time. It then posts a cancelled, done or error runnable to the UI
 * thread.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;

final class ScreenshotRevertRunnable implements Runnable {
	final viewScreenshotTaken screenshot;
	
	ScreenshotRevertRunnable(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void run() {
		screenshot.working = true;
		screenshot.errorMessage = "";
		
		try {
			for (String imagePath : screenshot.screenshots) {
				String bakPath = "" + imagePath + ".bak";
				File imageFile = new File(imagePath);
				// This is read before the delete, so the restored copy can be given the old
				// timestamp back.
				long imageLastMod = imageFile.lastModified();
				// An image without a backup file is skipped and left as it is.
				if (new File(bakPath).exists()) {
					try {
						imageFile.delete();
					} catch (Exception ex) {
					}
					// A copy failure jumps to the catch, which reports the error; files restored
					// earlier stay restored.
					ScreenshotHelper.copyFile(bakPath, imagePath);
					File imageNewFile = new File(imagePath);
					try {
						imageNewFile.setLastModified(imageLastMod);
					} catch (Exception ex) {
					}
				}
				// Checked after each file, so a cancel ends the loop but keeps the files already
				// restored.
				if (!screenshot.working) {
					break;
				}
			}
			if (!screenshot.working) {
				screenshot.runOnUiThread(new ScreenshotRevertCancelledRunnable(this));
				return;
			} else {
				screenshot.runOnUiThread(new ScreenshotRevertDoneRunnable(this));
				return;
			}
		} catch (Exception ex) {
			screenshot.errorMessage = ex.getMessage();
			screenshot.runOnUiThread(new ScreenshotRevertErrorRunnable(this));
		}
	}
}
