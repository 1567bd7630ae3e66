/*
 * Runnable that starts the service's auto-stop timer and ignores any exception it throws.
 */
package com.seldetra.screenshotnowtrial;

final class InitRunnable implements Runnable
{

	InitRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		try {
			service.startAutoStopTimer();
		} catch (Exception exception) {
		}

		return;
	}

	final serviceAll service;
}
