/*
 * Forwards every file event from its watched folder to the owning ScreenshotObserver, passing the
 * owner's picturesPath as the folder.
 */
package com.seldetra.screenshotnowtrial;

import android.os.FileObserver;

final class PicturesObserver extends FileObserver {
	final ScreenshotObserver owner;
	PicturesObserver(ScreenshotObserver owner, String path) {
		super(path);
		this.owner = owner;
	}

	@Override
	public final void onEvent(final int event, final String path) {
        owner.handleFileEvent(event, path, owner.picturesPath);
	}
}
