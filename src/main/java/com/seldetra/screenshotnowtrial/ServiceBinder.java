/*
 * Binder that holds the serviceAll instance it was built with and returns it from getService.
 */
package com.seldetra.screenshotnowtrial;

import android.os.Binder;

public final class ServiceBinder extends Binder
{
	public ServiceBinder(serviceAll serviceall)
	{
		super();
		service = serviceall;
		return;
	}

	final serviceAll getService()
	{
		return service;
	}

	final serviceAll service;
}
