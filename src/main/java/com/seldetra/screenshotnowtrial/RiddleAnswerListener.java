/*
 * Advances through the riddles in two clicks, each gated by riddleIntervalSec measured from the
 * riddles_showed time. The first click flags the answer for display. The next click moves to the
 * following riddle and restarts the wait. Each step reloads the view through showRiddle.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.Date;

final class RiddleAnswerListener implements DialogInterface.OnClickListener {
	final viewStart activity;

	RiddleAnswerListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int which) {
		try {
			// When riddles_showed is not stored, its default is the current time, so the elapsed
			// gap is near zero and the click does nothing.
			if (((new Date().getTime()) - activity.settings.getLong("riddles_showed", (new Date().getTime())))>(activity.riddleIntervalSec*1000)) {
				if (activity.settings.getBoolean("riddles_showanswer", false)) {
					activity.settings.putLong("riddles_showed", (new Date().getTime()));
					activity.settings.putBoolean("riddles_showanswer", false);
					
					int id = activity.settings.getInt("riddles_currentid", 0);
					id++;
					// Past the last riddle, completion is recorded and the id wraps to 0. For
					// example, with 5 riddles, id 4 becomes 5, is stored as the completed id, then
					// is reset to 0.
					if (id >= activity.riddles.riddles.size()) {
						activity.settings.putInt("riddles_didfullycomplete_id", id);
						activity.settings.putBoolean("riddles_didfullycomplete", true);
						
						id = 0;
					}
					activity.settings.putInt("riddles_currentid", id);
					
					// Load next
					activity.showRiddle();
					
				} else {
					// Just show the answer
					activity.settings.putBoolean("riddles_showanswer", true);
					
					// Reload them
					activity.showRiddle();
				}
			}
		} catch (Exception ex) {
		}
	}
}
