/*
 * Stops the service. It broadcasts the stopped state, shows a long toast unless service toasts are
 * turned off, and then calls stopSelf.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.Toast;

final class StopServiceRunnable implements Runnable
{
	StopServiceRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		try {
			// A failed broadcast is ignored, so the toast and stopSelf still run.
			service.broadcastStartStop(false);
		}
		catch(Exception exception) { }

		if(!service.settings.getBoolean("key_generalsettings_disablealltoastsservice", false))
			Toast.makeText(service, service.getResources().getString(R.string.service_capturingservicestopped), Toast.LENGTH_LONG).show();// get ResourceString

		try {
			service.stopSelf();
		}
		catch(Exception exception1) {
			}
		return;
	}

	final serviceAll service;
}
