/*
 * Broadcast receiver that acts only when the intent extras carry type "update" and command
 * "stopped". It then posts ServiceStoppedDialogRunnable to the help log's UI thread. Other
 * intents, missing extras and exceptions are ignored.
 */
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
		try {
			String type = intent.getStringExtra("type");
			String command = intent.getStringExtra("command");
			if (type != null && type.equals("update") && command != null && command.equals("stopped")) {
				helpLog.runOnUiThread(new ServiceStoppedDialogRunnable(this));
			}
		} catch (Exception ex) {
		}
	}
}
