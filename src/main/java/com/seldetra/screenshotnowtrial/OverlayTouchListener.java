/*
 * Lets the finger drag the overlay button when the moving setting is on, keeping the touch and
 * drag state in fields of the service. A press inside the hit box arms a drag. A move of more than
 * 2 px from the last stored position makes it a drag, and the button window is moved through the
 * window manager, with the position saved in overlayX and overlayY. Any other action ends the
 * gesture. The click and long-click listeners read the dragging flag this code sets, and the
 * method returns false when moving is turned off.
 */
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
		boolean consumed = false;
		if(service.settings.getBoolean("key_triggermethodspecificsettings_overlay_moving", true)) {
		WindowManager.LayoutParams layoutparams = (WindowManager.LayoutParams)service.overlayButton.getLayoutParams();
		// The hit box is the button grown by 10 px per side. buttonX/buttonY place the button centered under
		// the finger.
		int hitLeft = layoutparams.x - 10;
		int hitRight = layoutparams.x + service.overlayButton.getWidth() + 10;
		int hitTop = layoutparams.y - 10;
		int hitBottom = layoutparams.y + service.overlayButton.getHeight() + 10;
		int action = motionevent.getAction();
		// Example: for a button 100 px wide with the finger at rawX 300, buttonX is 250.
		int buttonX = (int)motionevent.getRawX() - service.overlayButton.getWidth() / 2;
		int buttonY = (int)motionevent.getRawY() - service.overlayButton.getHeight() / 2;
		switch(action) {
			case MotionEvent.ACTION_DOWN:
			// A press inside the hit box stores the start position and arms a drag
			// (touchStarted).
			if(buttonX > hitLeft && buttonX < hitRight && buttonY > hitTop && buttonY < hitBottom) {
				service.touchDownMillis = (new Date()).getTime();
				service.touchX = buttonX;
				service.touchY = buttonY;
				service.touchStarted = true;
				service.dragging = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// The gesture stays a non-drag when no press was armed, or when the finger has moved 2
			// px or less on both axes; once dragging starts, every move updates the position.
			if(!service.dragging && (!service.touchStarted || Math.abs(service.touchX - buttonX) <= 2 && Math.abs(service.touchY - buttonY) <= 2)) {
				service.dragging = false;
				break;
			}
			service.touchX = buttonX;
			service.touchY = buttonY;
			service.dragging = true;
			if(service.overlayButton != null) {
				WindowManager.LayoutParams layoutparams1 = (WindowManager.LayoutParams)service.overlayButton.getLayoutParams();
				layoutparams1.x = buttonX;
				layoutparams1.y = buttonY;
				service.overlayX = buttonX;
				service.overlayY = buttonY;
				service.windowManager.updateViewLayout(service.overlayButton, layoutparams1);
			}
			consumed = true;
			break;

			// ACTION_UP, ACTION_CANCEL and any other action end the gesture; returning true only
			// after a drag consumes the release, so the view does not treat it as a click.
			default:
			service.touchUpMillis = (new Date()).getTime();
			consumed = service.dragging;
			service.touchStarted = false;
			service.dragging = false;
			break;
		}
		}
		return consumed;
	}

	final serviceAll service;
}
