/*
 * Runnable that calls startWebServer on the service belonging to the owner of the
 * AutoDetectConfirmClickListener it holds.
 */
package com.seldetra.screenshotnowtrial;

final class ServiceStopRunner implements Runnable {
	final AutoDetectConfirmClickListener holder;

	ServiceStopRunner(final AutoDetectConfirmClickListener autodetectconfirmclicklistener) {
		super();
		holder = autodetectconfirmclicklistener;
	}

	@Override
	public final void run() {
		holder.owner.service.startWebServer();
	}
}
