/*
 * Invisible activity that asks the capture service for one normal screenshot, tagged as coming
 * from the service icon, and then finishes at once.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class viewEmptyServiceButton extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
			Intent ssS = new Intent(this, serviceAll.class);
        	ssS.putExtra("req_from", "serviceiconclick");
			ssS.putExtra("when", "normal");
			ssS.putExtra("type", "take");
			startService(ssS);
		} catch (Exception e) {}
        
        // This still runs if starting the service threw, because that exception is ignored.
        finish();
    }
}
