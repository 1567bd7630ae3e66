/*
 * Runnable that starts a capture through the service, passing whatever currentTrigger holds at the
 * moment it runs.
 */
package com.seldetra.screenshotnowtrial;

final class TriggerRunnable implements Runnable
{

	TriggerRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		service.startCapture(service.currentTrigger);
		return;
	}

	final serviceAll service;
}
