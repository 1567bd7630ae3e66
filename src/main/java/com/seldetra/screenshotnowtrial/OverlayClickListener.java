/*
 * Click handler for the overlay button. It starts a capture with trigger "overlaybutton" only when
 * the touch listener has not marked the gesture as a drag.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;

// click listener
final class OverlayClickListener implements View.OnClickListener {
	OverlayClickListener(serviceAll serviceall) {
		service = serviceall;
		return;
	}

	@Override
	public final void onClick(View view)
	{
		if(!service.dragging)
			service.startCapture("overlaybutton");
		return;
	}

	final serviceAll service;
}
