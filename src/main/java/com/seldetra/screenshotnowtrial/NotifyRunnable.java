/*
 * Runnable that saves the screenshot through the service, passing the current trigger and the
 * message from the last capture.
 */
package com.seldetra.screenshotnowtrial;

final class NotifyRunnable implements Runnable
{

	NotifyRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		service.saveScreenshot(service.currentTrigger, service.lastMessage);
		return;
	}

	final serviceAll service;
}
