package com.seldetra.screenshotnowtrial;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Date;

// capture the moving
final class OverlayTouchListener implements View.OnTouchListener {

	OverlayTouchListener(serviceAll serviceall)
	{
		service = serviceall;
		return;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		boolean flag = false;
		// With moving disabled this always returns false, so click and long-click handling
		// proceed.
		if(service.settings.getBoolean("key_triggermethodspecificsettings_overlay_moving", true)) {
		WindowManager.LayoutParams layoutparams = (WindowManager.LayoutParams)service.overlayButton.getLayoutParams();
		// The hit box is the button grown by 10 px per side. i2/j2 place the button centered under
		// the finger.
		int j = layoutparams.x - 10;
		int l = layoutparams.x + service.overlayButton.getWidth() + 10;
		int j1 = layoutparams.y - 10;
		int l1 = layoutparams.y + service.overlayButton.getHeight() + 10;
		int action = motionevent.getAction();
		int i2 = (int)motionevent.getRawX() - service.overlayButton.getWidth() / 2;
		int j2 = (int)motionevent.getRawY() - service.overlayButton.getHeight() / 2;
		switch(action) {
			case MotionEvent.ACTION_DOWN:
			// A press inside the hit box stores the start position and arms a drag
			// (overlayTextShown).
			if(i2 > j && i2 < l && j2 > j1 && j2 < l1) {
				service.lastTriggerMillis = (new Date()).getTime();
				service.shakeCount = i2;
				service.sensorCount = j2;
				service.overlayTextShown = true;
				service.overlayButtonShown = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Until a drag starts, moves of 2 px or less on both axes are ignored. After that,
			// every move repositions the button.
			if(!service.overlayButtonShown && (!service.overlayTextShown || Math.abs(service.shakeCount - i2) <= 2 && Math.abs(service.sensorCount - j2) <= 2)) {
				service.overlayButtonShown = false;
				break;
			}
			service.shakeCount = i2;
			service.sensorCount = j2;
			service.overlayButtonShown = true;
			if(service.overlayButton != null) {
				WindowManager.LayoutParams layoutparams1 = (WindowManager.LayoutParams)service.overlayButton.getLayoutParams();
				layoutparams1.x = i2;
				layoutparams1.y = j2;
				// overlayX/overlayY keep the last placed position.
				service.overlayX = i2;
				service.overlayY = j2;
				service.windowManager.updateViewLayout(service.overlayButton, layoutparams1);
			}
			flag = true;
			break;

			default:
			// Up or cancel ends the gesture. Returning true after a drag consumes it, so no click
			// fires.
			service.lastShakeMillis = (new Date()).getTime();
			flag = service.overlayButtonShown;
			service.overlayTextShown = false;
			service.overlayButtonShown = false;
			break;
		}
		}
		return flag;
	}

	final serviceAll service;
}
