/*
 * Home-screen widget provider whose button click comes back to it as a takescreenshot broadcast.
 * onUpdate attaches that broadcast to the widgimg view of each instance of this provider.
 * onReceive reads the widget after-click preference and then either toggles the serviceAll capture
 * service on and off or asks it for a single capture. It does either only while ScreenUtils
 * reports the screenshot limit as not reached.
 */
package com.seldetra.screenshotnowtrial;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

public class providerWidgetButton extends AppWidgetProvider{

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		try {
			// A null action throws here and is swallowed by the outer catch, as is any other
			// failure in this method.
			if (intent.getAction().equals("takescreenshot")) {
				
				PreferenceStore sharedPrefs = new PreferenceStore(context); 
				String afterclickaction = sharedPrefs.getString("key_triggermethodspecificsettings_widgetbutton_afterclick", "startstopcapture");
				
				// A missing preference falls back to startstopcapture, so a fresh install toggles
				// the service.
				if (afterclickaction.equals("startstopcapture")) {
					if (!ScreenUtils.isScreenshotLimitReached(context)) {
						if (!ImageUtils.isServiceRunning(context)) {
					        // Service ins't running
					        context.startService(new Intent(context, serviceAll.class));
					    } else {
					    	//The service is running.				    	
					    	try {
								context.stopService(new Intent(context, serviceAll.class));
							} catch (Exception e) {
							}
							
							Toast.makeText(context, context.getResources().getString(R.string.other_captservicestopped), Toast.LENGTH_SHORT).show();
					    }
					}
					
				} else if (afterclickaction.equals("takescreenshot")) {
					if (!ScreenUtils.isScreenshotLimitReached(context)) {
						try {
							Intent serviceIntent = new Intent(context, serviceAll.class);
							// The request carries the req_from, when and type extras, so this
							// service start is tagged as a take coming from the widget button.
							serviceIntent.putExtra("req_from", "widgetbutton");
							serviceIntent.putExtra("when", "normal");
							serviceIntent.putExtra("type", "take");
							context.startService(serviceIntent);
						} catch (Exception e1) {
						}				        
					}
				}
			}    
		} catch (Exception e) {
		}        
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {        
	    
	    // Updates every instance the manager lists for this provider, not just the ids passed in;
	    // those passed ids travel only as an extra.
	    int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, providerWidgetButton.class));
	    final int N = ids.length;        
		for (int i=0; i<N; i++) {
		    int appWidgetId = ids[i];
		    
		    RemoteViews views;
		    views = new RemoteViews(context.getPackageName(), R.layout.bttn_widget_layout);
		    
		    try {
		    	Intent intent = new Intent(context, providerWidgetButton.class);
		        intent.setAction("takescreenshot");
		        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		   
		        // Request code 0 with FLAG_UPDATE_CURRENT makes all instances share one
		        // PendingIntent, whose extras are replaced on each call.
		        views.setOnClickPendingIntent(R.id.widgimg, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		        appWidgetManager.updateAppWidget(appWidgetId, views);
		    } catch (Exception e) {
		    }
		    
		    
		}    
	}
	
	@Override
	public void onAppWidgetOptionsChanged(Context context,
	        AppWidgetManager appWidgetManager, int appWidgetId,
	        Bundle newOptions) {
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	    super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onDisabled(Context context) {
	    super.onDisabled(context);
	}
	
	@Override
	public void onEnabled(Context context) {
	    super.onEnabled(context);
	}
}
