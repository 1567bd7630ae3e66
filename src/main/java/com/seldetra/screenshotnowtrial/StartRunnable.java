/*
 * Runnable that runs the service's countdown by calling runCountdown.
 */
package com.seldetra.screenshotnowtrial;

final class StartRunnable implements Runnable
{
	StartRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
			service.runCountdown();
		return;
	}

	final serviceAll service;
}
