/*
 * Power broadcast receiver. Only when the saved trigger list contains power and ImageUtils reports
 * the service running does it ask serviceAll for a screenshot tagged as coming from power. Start
 * errors are swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class listenerEmptyPower extends BroadcastReceiver {
	PreferenceStore settings;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		settings = new PreferenceStore(context);
		boolean mark = false;
		
		if (settings.getString("key_triggermethods_triggers", "buttonclick###").contains("power") && ImageUtils.isServiceRunning(context)) {
			mark = true;
		} else {
			mark = false;
		}
		
		if (mark) {
			try {
				Intent i = new Intent(context, serviceAll.class);
				i.putExtra("req_from", "power");
				i.putExtra("when", "normal");
				i.putExtra("type", "take");
	            context.startService(i);
			} catch (Exception ex) { }
		}
	}
}
