/*
 * Forwards every file event from its watched folder to the owning ScreenshotObserver, passing the
 * owner's capturedPath as the folder.
 */
package com.seldetra.screenshotnowtrial;

import android.os.FileObserver;

final class CapturedImagesObserver extends FileObserver {
	final ScreenshotObserver owner;
	CapturedImagesObserver(ScreenshotObserver owner, String path) {
		super(path);
		this.owner = owner;
	}

	@Override
	public final void onEvent(final int event, final String path) {
        owner.handleFileEvent(event, path, owner.capturedPath);
	}
}
