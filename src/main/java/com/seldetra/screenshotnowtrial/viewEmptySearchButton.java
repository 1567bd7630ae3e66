/*
 * Trigger activity with no layout that handles a search-button press and finishes at once. The
 * stored after-click choice either toggles the capture service on or off, or asks the service for
 * one screenshot tagged as coming from the search button.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class viewEmptySearchButton extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceStore settings = new PreferenceStore(this);
        String afterClick = settings.getString("key_triggermethodspecificsettings_searchbutton_afterclick", "takescreenshot");

		// In both modes, a reached screenshot limit ends the activity before the service is
		// touched. Any other setting value just finishes.
		if(afterClick.equals("startstopcapture")) {
        	if(ScreenUtils.isScreenshotLimitReached(this)) {
				try {finish();return;} catch (Exception e) {return;}
			}
	    	if (!ImageUtils.isServiceRunning(this)) {
	    		try {
			        startService(new Intent(this,serviceAll.class));
	    		} catch (Exception e) {}
	     	} else {
	    		try {stopService(new Intent(this,serviceAll.class));} catch (Exception e) {}
	    		Toast.makeText(this, getResources().getString(R.string.other_captservicestopped), Toast.LENGTH_SHORT).show();
	     	}
		} else if(afterClick.equals("takescreenshot")) {
			if(ScreenUtils.isScreenshotLimitReached(this)) {
				try {finish();return;} catch (Exception e) {return;}
			}
			try {
				Intent ssS = new Intent(this,serviceAll.class);
				ssS.putExtra("req_from", "searchbutton");
				ssS.putExtra("when", "normal");
				ssS.putExtra("type", "take");
				startService(ssS);
			} catch (Exception e) {}
		}

        // Exceptions here and above are ignored, so the activity still closes.
        try {finish();} catch (Exception e) {}
    }
}
