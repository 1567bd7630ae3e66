/*
 * Service connection used when capture starts. On connect it takes the service from the
 * ServiceBinder, logs the start, marks the activity as running and turns the capture button into a
 * stop button. If the webserver trigger is selected, it first shows a non-cancelable dialog
 * listing the URLs to open, and that dialog's OK button continues with onBackPressedWithTrigger.
 * Otherwise that call happens at once. Exceptions are swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionStarter implements ServiceConnection {
	final viewStart activity;

	ServiceConnectionStarter(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onServiceConnected(final ComponentName componentname, final IBinder ibinder) {
		try {
			activity.captureService = ((ServiceBinder) ibinder).getService();
			// A null service only marks the activity as not running; the log, the button and the
			// dialog are all skipped.
			if (activity.captureService != null) {
				activity.captureService.logMessage(activity.getResources().getString(R.string.other_capturestarted) + "...", "system", "update");
				activity.serviceRunning = true;
				activity.captureButton.setText(activity.getResources().getString(R.string.stopcapture));
				activity.captureButton.setBackgroundResource(R.drawable.ninepatch2);
				
				// The triggers are stored as one string, so a substring test finds webserver among
				// other triggers.
				if (activity.prefs.getString("key_triggermethods_triggers", "buttonclick###").contains("webserver")) {
					String ip_local = activity.getResources().getString(R.string.other_notconn);
					// Without a Wi-Fi address, the URL line keeps the not-connected text, while
					// the full IP list is still shown.
					if (ImageUtils.getWifiAddress(activity) != null) {
						ip_local = "http://" + ImageUtils.getWifiAddress(activity).getHostAddress() + ":" + activity.prefs.getString("key_triggermethodspecificsettings_webserver_port", "8080") + "/";
					}
					String ip_all = ImageUtils.getAllIpAddresses();
															
					AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.triggermethod_information)).setMessage(activity.getResources().getString(R.string.other_connecttowebsusingurl) + ":\n\n" + ip_local + "\n\n" + activity.getResources().getString(R.string.other_usefollowingips) + ":\n\n" + ip_all).setPositiveButton(android.R.string.ok, new WebInfoDialogClickListener(this)).setCancelable(false).create();
					dialog.show();
				} else {
					activity.onBackPressedWithTrigger();
				}
			} else {
				activity.serviceRunning = false;
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public final void onServiceDisconnected(final ComponentName componentname) {
		activity.captureService = null;
	}
}
