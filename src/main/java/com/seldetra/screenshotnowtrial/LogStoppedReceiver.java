package com.seldetra.screenshotnowtrial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogStoppedReceiver extends BroadcastReceiver {
	final viewHelpLog helpLog;

	LogStoppedReceiver(viewHelpLog helpLog) {
		super();
		this.helpLog = helpLog;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Exceptions are swallowed so a malformed broadcast cannot crash the receiver.
		try {
			String action = intent.getStringExtra("type");
			String extra = intent.getStringExtra("command");
			// Reacts only to type "update" with command "stopped"; other broadcasts and missing
			// extras are ignored.
			if (action != null && action.equals("update") && extra != null && extra.equals("stopped")) {
				helpLog.runOnUiThread(new ServiceStoppedDialogRunnable(this));
			}
		} catch (Exception ex) {
		}
	}
}
