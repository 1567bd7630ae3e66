/*
 * OK handler of the service-stopped dialog. It closes the help log activity by calling finish on
 * it.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class ServiceStoppedOkListener implements DialogInterface.OnClickListener {
	final ServiceStoppedDialogRunnable runnable;

	ServiceStoppedOkListener(ServiceStoppedDialogRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialogintf, int i) {
		runnable.receiver.helpLog.finish();
	}
}
