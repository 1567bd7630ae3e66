/*
 * Shows an information dialog saying the log service stopped. The dialog cannot be cancelled, and
 * its only button, OK, finishes the help log screen, so the user cannot dismiss it and stay on
 * that screen.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class ServiceStoppedDialogRunnable implements Runnable {
	final LogStoppedReceiver receiver;

	ServiceStoppedDialogRunnable(LogStoppedReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(receiver.helpLog);
		builder.setTitle(receiver.helpLog.getResources().getString(R.string.general_information));
		builder.setMessage(
				receiver.helpLog.getResources().getString(R.string.popup_helplogservicestopped1)).setPositiveButton(android.R.string.ok, new ServiceStoppedOkListener(this)).setCancelable(
				false);
		builder.create().show();
	}
}
