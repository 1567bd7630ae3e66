/*
 * Connects the help log screen to its service. On connect it stores the service taken from the
 * binder and refreshes the log view; on disconnect it clears that reference.
 */
package com.seldetra.screenshotnowtrial;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class LogServiceConnection implements ServiceConnection {
	final viewHelpLog helpLog;

	LogServiceConnection(viewHelpLog helpLog) {
		this.helpLog = helpLog;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The cast requires a ServiceBinder; any other binder type throws ClassCastException here.
		helpLog.service = ((ServiceBinder) service).getService();
		helpLog.refreshLogView();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		helpLog.service = null;
	}
}
