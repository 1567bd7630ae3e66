/*
 * Service connection that keeps the activity's captureService reference in step with the binding.
 * It is set from the ServiceBinder on connect and cleared to null on disconnect. The binder must
 * be a ServiceBinder, or the cast throws.
 */
package com.seldetra.screenshotnowtrial;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceBinderListener implements ServiceConnection {
	final viewStart activity;

	ServiceBinderListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onServiceConnected(final ComponentName componentname, final IBinder ibinder) {
		activity.captureService = ((ServiceBinder) ibinder).getService();
	}

	@Override
	public final void onServiceDisconnected(final ComponentName componentname) {
		activity.captureService = null;
	}
}
