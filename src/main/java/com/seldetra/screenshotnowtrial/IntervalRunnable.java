package com.seldetra.screenshotnowtrial;

final class IntervalRunnable implements Runnable
{
	IntervalRunnable(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final void run()
	{
		// Takes one screenshot tagged "interval" and arms the next one.
		service.startCapture("interval");
		service.startIntervalTimer();
		return;
	}

	final serviceAll service;
}
