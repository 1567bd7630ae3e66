/*
 * Click handler that only forwards the click to the help log screen's emailLog method.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;

final class HelpLogSecondButtonListener implements View.OnClickListener {
	final viewHelpLog helpLog;

	HelpLogSecondButtonListener(viewHelpLog helpLog) {
		this.helpLog = helpLog;
	}

	@Override
	public final void onClick(View view1) {
		helpLog.emailLog();
	}
}
