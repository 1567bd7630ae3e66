/*
 * Runs on the service handler. It captures a screenshot for the current trigger, keeps the
 * returned message in lastMessage, and posts saveRunnable. If capturing throws, the error is
 * logged and capturing is cleared, so a trigger that is waiting on that flag, such as the audio
 * loop, can go on.
 */
package com.seldetra.screenshotnowtrial;

final class ScreenshotTakeRunnable implements Runnable
{
	ScreenshotTakeRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		try
	{
			service.lastMessage = service.captureScreenshot(service.currentTrigger);
			// An empty message stores 2 under didtakessokint; saveRunnable is posted either way.
			if(service.lastMessage.equals(""))
				service.settings.putInt("didtakessokint", 2);
			service.handler.post(service.saveRunnable);
	}
		catch(Exception exception)
	{
			exception.getMessage();
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_takingscreenshoterror)))).append(" ").append(exception.getMessage()).append("...").toString(), "system", "error");
					service.capturing = false;
	}
		return;
	}

	final serviceAll service;
}
