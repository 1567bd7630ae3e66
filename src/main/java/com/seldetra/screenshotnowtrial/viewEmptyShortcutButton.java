/*
 * Activity that both creates and serves a custom launcher shortcut. When asked to create one, it
 * returns a shortcut intent that points back at this same class and carries type "take". Launching
 * that shortcut re-enters here and, depending on the after-click preference, either toggles the
 * capture service or requests one screenshot, then finishes.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class viewEmptyShortcutButton extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (Intent.ACTION_CREATE_SHORTCUT.equals(intent.getAction())) {
			try {
				// This is the shortcut to be delivered
		        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		        // Targeting this class is what sends a tap on the shortcut back through the else
		        // branch below.
		        shortcutIntent.setClassName(this, this.getClass().getName());
		        shortcutIntent.putExtra("req_from", "customshortcut");
		        shortcutIntent.putExtra("when", "normal");
		        shortcutIntent.putExtra("type", "take");
		        
		        // This is the shortcut's "card" that gets returned
		        Intent resultIntent = new Intent();
		        resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		        resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Custom shortcut screenshot");
		        resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this,R.drawable.ic_launcher));
		        setResult(RESULT_OK, resultIntent);
			} catch (Exception e) {}
	        finish();
		} else {
			try {
				// A missing "type" extra makes getStringExtra return null. The resulting exception
				// is caught below, so the activity just finishes.
				if(intent.getStringExtra("type").equals("take")) {
					PreferenceStore settings = new PreferenceStore(this);
			        // Unlike the search button, this trigger defaults to starting or stopping the
			        // capture service.
			        String afterClick = settings.getString("key_triggermethodspecificsettings_customshortcut_afterclick", "startstopcapture");
			        
					if(afterClick.equals("startstopcapture")) {
						if(ScreenUtils.isScreenshotLimitReached(this)) {
							try {finish();return;} catch (Exception e) {return;}
						}
						if (!ImageUtils.isServiceRunning(this)) {
							startService(new Intent(this, serviceAll.class));
				     	} else {
				    		try {stopService(new Intent(this, serviceAll.class));} catch (Exception e) {}
				    		Toast.makeText(this, getResources().getString(R.string.other_captservicestopped), Toast.LENGTH_SHORT).show();
				     	}
					} else if(afterClick.equals("takescreenshot")) {
						if(ScreenUtils.isScreenshotLimitReached(this)) {
							try {finish();return;} catch (Exception e) {return;}
						} else {
							Intent ssS = new Intent(this,serviceAll.class);
			        		// Forwards the shortcut's "customshortcut" origin tag to the service.
			        		ssS.putExtra("req_from", intent.getStringExtra("req_from"));
							ssS.putExtra("when", "normal");
							ssS.putExtra("type", "take");
							startService(ssS);
						}
					}
				}
			} catch (Exception e) {}
	        try {finish();} catch (Exception e) {}
		}
    }
}
