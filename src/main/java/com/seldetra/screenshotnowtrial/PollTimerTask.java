package com.seldetra.screenshotnowtrial;

import java.util.TimerTask;

final class PollTimerTask extends TimerTask
{
	PollTimerTask(serviceAll serviceall)
	{
		super();
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		// Runs on the Timer thread, so work is posted to the handler: stopRunnable when autoStopEnabled, else
		// restartRunnable.
		if(service.autoStopEnabled) {
			service.handler.post(service.stopRunnable);
		}
else {
				service.handler.post(service.restartRunnable);
		}
		return;
	}

	final serviceAll service;
}
