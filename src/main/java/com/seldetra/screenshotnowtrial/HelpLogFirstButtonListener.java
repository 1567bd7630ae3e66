/*
 * Click handler that only asks the help log screen to refresh its log view.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;

final class HelpLogFirstButtonListener implements View.OnClickListener {
	final viewHelpLog helpLog;

	HelpLogFirstButtonListener(viewHelpLog helpLog) {
		this.helpLog = helpLog;
	}

	@Override
	public final void onClick(View view1) {
		helpLog.refreshLogView();
	}
}
