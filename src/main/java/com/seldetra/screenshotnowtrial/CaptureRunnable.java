/*
 * Runnable that starts the service's capture thread by calling startCaptureThread whenever it
 * runs.
 */
package com.seldetra.screenshotnowtrial;

final class CaptureRunnable implements Runnable
{

	CaptureRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		String s = service.currentTrigger;
		service.startCaptureThread();
		return;
	}

	final serviceAll service;
}
