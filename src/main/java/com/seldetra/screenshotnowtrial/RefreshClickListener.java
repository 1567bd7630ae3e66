/*
 * Dialog button listener that holds the activity it acts on. The button index is ignored, so every
 * button wired to it behaves the same.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class RefreshClickListener implements DialogInterface.OnClickListener {
	final viewStart activity;

	RefreshClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		// Dialog button that starts capture through the activity's startCaptureService.
		activity.startCaptureService();
	}
}
