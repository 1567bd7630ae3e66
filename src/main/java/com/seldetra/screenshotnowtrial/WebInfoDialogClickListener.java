/*
 * OK button of the web server address dialog that ServiceConnectionStarter shows. It continues
 * with onBackPressedWithTrigger, the step taken at once when no webserver trigger is set.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class WebInfoDialogClickListener implements DialogInterface.OnClickListener {
	final ServiceConnectionStarter connection;

	WebInfoDialogClickListener(final ServiceConnectionStarter serviceconnectionstarter) {
		super();
		connection = serviceconnectionstarter;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		connection.activity.onBackPressedWithTrigger();
	}
}
