/*
 * Forwards every file event from its watched folder to the owning ScreenshotObserver, passing the
 * owner's dcimPath as the folder.
 */
package com.seldetra.screenshotnowtrial;

import android.os.FileObserver;

final class DcimObserver extends FileObserver {
	final ScreenshotObserver owner;
	DcimObserver(ScreenshotObserver owner, String path) {
		super(path);
		this.owner = owner;
	}

	@Override
	public final void onEvent(final int event, final String path) {
        owner.handleFileEvent(event, path, owner.dcimPath);
	}
}
