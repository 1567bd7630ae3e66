package com.seldetra.screenshotnowtrial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the capture service after the device has booted when "start capture service on boot" is
 * set, unless the trial limit is reached.
 */
public class listenerBootCompleted extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PreferenceStore settings = new PreferenceStore(context);
		if (settings.getBoolean("key_generalsettings_startcaptureonboot", false) && !ScreenUtils.isScreenshotLimitReached(context)) {
			try {
				context.startService(new Intent(context, serviceAll.class));
			} catch (Exception ex) { }
		}
	}
}
