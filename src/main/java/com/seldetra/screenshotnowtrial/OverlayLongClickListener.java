/*
 * Long-press handler for the overlay button. During a drag, the press is logged and not handled.
 * Otherwise the "afterlongpress" setting decides what happens: "disable" removes the overlay
 * trigger from the saved trigger list and refreshes the overlay, "openapp" launches the start
 * activity, and "stopservice" broadcasts the stop and stops the service. Each action shows a toast
 * unless all service toasts are turned off.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

// long click listener
final class OverlayLongClickListener implements View.OnLongClickListener
{

	OverlayLongClickListener(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		if(service.dragging) {
			service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_longclickdisabled)))).append("...").toString(), "overlaybutton", "update");
			// Returning false tells the view the long press was not handled.
			return false;
		}
		service.logMessage((new StringBuilder(String.valueOf(service.getResources().getString(R.string.service_longclickenabled)))).append("...").toString(), "overlaybutton", "update");
		if(service.settings.getString("key_triggermethodspecificsettings_overlay_afterlongpress", "nothing").equals("disable"))
{
			// Example: "buttonclick###overlaybutton###shake" becomes "buttonclick###shake"; the
			// second replace removes an entry without a separator, such as a list that ends in
			// "overlaybutton".
			String string = service.settings.getString("key_triggermethods_triggers", "buttonclick###").replace("overlaybutton###", "").replace("overlaybutton", "");
			service.settings.putString("key_triggermethods_triggers", string);
			service.showOverlayButton();
			if(!service.settings.getBoolean("key_generalsettings_disablealltoastsservice", false)) {
				Toast.makeText(service, service.getResources().getString(R.string.service_overlaybuttonremoved), Toast.LENGTH_SHORT).show();// get ResourceString
			}
		}
			else if(service.settings.getString("key_triggermethodspecificsettings_overlay_afterlongpress", "nothing").equals("openapp")) {
			try {
				Intent intent = new Intent(service, viewStart.class);
			intent.setAction("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.LAUNCHER");
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			}
			catch(Exception exception) {
			}
			if(!service.settings.getBoolean("key_generalsettings_disablealltoastsservice", false)) {
				Toast.makeText(service, service.getResources().getString(R.string.service_appstarted), Toast.LENGTH_SHORT).show();// get ResourceString
			}
		}
			else if(service.settings.getString("key_triggermethodspecificsettings_overlay_afterlongpress", "nothing").equals("stopservice")) {
			{
			try {
				// The broadcast and stopSelf are guarded separately, so a failed broadcast still
				// lets the toast show and the service stop.
				service.broadcastStartStop(false);
			}
			catch(Exception exception1) { }
			if(!service.settings.getBoolean("key_generalsettings_disablealltoastsservice", false))
				Toast.makeText(service, service.getResources().getString(R.string.other_captservicestopped), Toast.LENGTH_SHORT).show();// get ResourceString
			try {
				service.stopSelf();
			}
			catch(Exception exception2) { }
			}
		}
		// Returns true for every setting value, including "nothing", so the long press counts as
		// handled.
		return true;
	}

	final serviceAll service;
}
