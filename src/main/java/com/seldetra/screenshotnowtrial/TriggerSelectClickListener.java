/*
 * Capture button handler. When the trigger setting is empty, it shows an error message and does
 * nothing else; otherwise it toggles the capture service. A missing setting defaults to button
 * click.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;

final class TriggerSelectClickListener implements View.OnClickListener {
	final viewStart activity;

	TriggerSelectClickListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final View view) {
		if (activity.prefs.getString("key_triggermethods_triggers", "buttonclick###").equals("")) {
			ImageUtils.showMessage(activity, activity.getResources().getString(R.string.triggermethod_information), activity.getResources().getString(R.string.popup_error_selecttrigger1));
		}
		else {
			activity.toggleCaptureService();
		}
	}
}
