/*
 * Background job that applies one edit to the screenshot file. It loads the bitmap, picks a
 * transform by currentAction using options read from dialogFactory, and writes the result back
 * over the same path as PNG. It then posts a done or error runnable to the UI thread. A cancel
 * listener may clear the working flag mid-run. Any exception stores its message in errorMessage
 * for the error runnable.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

final class ScreenshotProcessRunnable implements Runnable {
	final viewScreenshotTaken screenshot;

	ScreenshotProcessRunnable(viewScreenshotTaken screenshot) {
		this.screenshot = screenshot;
	}

	@Override
	public final void run() {
		// The flag is set here, so a cancel that arrived before the job started is overwritten.
		screenshot.working = true;
		screenshot.errorMessage = "";

		try {
			Bitmap bitmap = ImageUtils.loadBitmap(screenshot.screenshotPath);

			if (screenshot.working) {
				// An action name that matches none of these branches leaves the bitmap unchanged,
				// but it is still saved back below.
				if (screenshot.currentAction.equals("rotate")) {
					int cropParams[] = {
							0, 0, 0, 0
					};
					bitmap = ScreenshotPostProcessor.transformBitmap(bitmap,
							screenshot.dialogFactory.rotate,
							false,
							false,
							false,
							cropParams);
				} else if (screenshot.currentAction.equals("mirror")) {
					int cropParams[] = {
							0, 0, 0, 0
					};
					bitmap = ScreenshotPostProcessor.transformBitmap(bitmap,
							0,
							screenshot.dialogFactory.mirrorHorizontal,
							screenshot.dialogFactory.mirrorVertical,
							false,
							cropParams);
				} else if (screenshot.currentAction.equals("switchcolors")) {
					bitmap = ScreenshotPostProcessor.swapColorChannels(bitmap,
							screenshot.dialogFactory.colorSwitch);
				} else if (screenshot.currentAction.equals("addtext")) {
					bitmap = ScreenshotPostProcessor.addTextOverlay(screenshot,
							screenshot.screenshotPrefs,
							bitmap,
							screenshot.dialogFactory.overlayLocation,
							screenshot.dialogFactory.androidVersion,
							screenshot.dialogFactory.wifiIp,
							screenshot.dialogFactory.dateTime,
							screenshot.dialogFactory.generalDeviceInfo,
							screenshot.dialogFactory.customTextEdit.getText().toString().trim());
				} else if (screenshot.currentAction.equals("overlayimage")) {
					bitmap = ScreenshotPostProcessor.overlayImage(bitmap,
							screenshot.dialogFactory.overlayLocationValue,
							screenshot.dialogFactory.overlayFileEdit.getText().toString(),
							screenshot.dialogFactory.overlayTransparencySeek.getProgress());
				}
			}

			if (screenshot.working) {
				// A failed write ends in the error runnable, not the done runnable. Passing false
				// truncates the file, replacing the original; quality 100 has no effect on lossless
				// PNG.
				FileOutputStream out = new FileOutputStream(screenshot.screenshotPath, false);
				try {
					if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
						throw new IOException(screenshot.screenshotPath);
					}
					out.flush();
				} finally {
					out.close();
				}
				try {
					bitmap.recycle();
				} catch (Exception exception) {
				}
			}

			// This is also reached when working was cleared, so a cancelled job reports done
			// without having saved.
			screenshot.runOnUiThread(new ScreenshotProcessDoneRunnable(this));
		} catch (Exception ex) {
			screenshot.errorMessage = ex.getMessage();
			screenshot.runOnUiThread(new ScreenshotProcessErrorRunnable(this));
		}
	}
}
