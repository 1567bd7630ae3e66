/*
 * Keeps the start screen in step with the capture service by reacting to broadcasts whose type
 * extra is update. A started command marks the service running, turns the button into a stop
 * button and binds if needed. A stopped command unbinds both connections, stops the service and
 * restores the start button. The serviceRunning flag makes a repeat of the same command do
 * nothing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CaptureStateReceiver extends BroadcastReceiver {
	final viewStart start;

	CaptureStateReceiver(viewStart viewstart) {
		this.start = viewstart;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			String type = intent.getStringExtra("type");
			String command = intent.getStringExtra("command");
			if (type != null && type.equals("update")) {
				if (command != null && command.equals("started") && !this.start.serviceRunning) {
					this.start.serviceRunning = true;
					this.start.captureButton.setText(this.start.getResources().getString(R.string.stopcapture));
					this.start.captureButton.setBackgroundResource(R.drawable.ninepatch2);
					if (this.start.captureService == null) {
						// Binds only while no service reference is held.
						this.start.bindService(new Intent(this.start, serviceAll.class), this.start.captureConnection, Context.BIND_AUTO_CREATE);
					}
				} else if (command != null && command.equals("stopped") && this.start.serviceRunning) {
					this.start.serviceRunning = false;
					// Each unbind and the stop sit in their own try, so a connection that was
					// never bound does not skip the rest of the cleanup.
					try {
						this.start.unbindService(this.start.captureConnection);
					} catch (Exception e0) {
					}
					try {
						this.start.unbindService(this.start.overlayConnection);
					} catch (Exception e1) {
					}
					try {
						this.start.stopService(new Intent(this.start, serviceAll.class));
					} catch (Exception e2) {
					}
					this.start.captureService = null;
					this.start.captureButton.setText(this.start.getResources().getString(R.string.startcapture));
					this.start.captureButton.setBackgroundResource(R.drawable.ninepatch1);
				}
			}
		} catch (Exception e) {
		}
	}
}
