/*
 * When the dialog it listens to is cancelled, logs the localized auto-capture cancel message with
 * a trailing ellipsis through owner.captureService if that is set, and clears owner.capturing
 * either way.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelAutoCaptureListener2 implements DialogInterface.OnCancelListener {
	final viewStart owner;

	CancelAutoCaptureListener2(viewStart start) {
		owner = start;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (owner.captureService != null) {
			owner.captureService.logMessage(owner.getResources().getString(R.string.other_capturemethodautocanc)+"...", "system", "update");
		}
		owner.capturing = false;
	}
}
