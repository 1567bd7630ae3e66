/*
 * Camera button broadcast receiver that acts on the camerabutton_afterclick setting.
 * startstopcapture toggles serviceAll, while takescreenshot, the default, asks serviceAll for one
 * screenshot. Both cases stop early when ScreenUtils reports the screenshot limit. Each handled
 * case aborts the broadcast; any other setting value does nothing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

// Handles the camera button click
public class listenerEmptyCameraButton extends BroadcastReceiver {
	PreferenceStore helper;

	@Override
	public void onReceive(Context context, Intent intent) {
		helper = new PreferenceStore(context);
		PreferenceStore prefs = new PreferenceStore(context);
		String afterClick = prefs.getString("key_triggermethodspecificsettings_camerabutton_afterclick", "takescreenshot");
		
		if (afterClick.equals("startstopcapture")) {
			// The limit check comes first, so once the limit is reached no service is started or
			// stopped, though the broadcast is still aborted.
			if (ScreenUtils.isScreenshotLimitReached(context)) {
				abortBroadcast();
				return;
			}
			//Check if the service is not running and start; if running, close
			if(!ImageUtils.isServiceRunning(context) ) {
				try {
					Intent i = new Intent(context, serviceAll.class);
		            context.startService(i);
				} catch (Exception ex) { }
			} else {
				try {
			       	Intent serv = new Intent(context, serviceAll.class);
				    context.stopService(serv);
				} catch (Exception ex) { }
				
			   	Toast.makeText(context, context.getResources().getString(R.string.other_captservicestopped), Toast.LENGTH_SHORT).show();
			}
        	abortBroadcast();
		    
		} else if (afterClick.equals("takescreenshot")) {
			if (ScreenUtils.isScreenshotLimitReached(context)) {
				abortBroadcast();
				return;
			}
			try {
	        	Intent i = new Intent(context, serviceAll.class);
				// These extras tell serviceAll the source, timing and action of the request.
				i.putExtra("req_from", "buttoncamera");
				i.putExtra("when", "normal");
				i.putExtra("type", "take");
	            context.startService(i);
			} catch (Exception ex) { }
	        abortBroadcast();
		}
	}
}
