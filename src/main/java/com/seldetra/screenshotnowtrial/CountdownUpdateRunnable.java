/*
 * Updates the riddle dialog's positive button from a countdown. While time remains, the button
 * shows the time left as HH:MM:SS. Once less than one second remains, it relabels and enables the
 * button and cancels the timer. Any exception is silently dropped.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

import java.util.Date;

final class CountdownUpdateRunnable implements Runnable {
	private final CountdownTimerTask task;

	CountdownUpdateRunnable(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			String timer = task.activity.getResources().getString(R.string.general_loading) + "...";
			
			// Remaining milliseconds are the interval in milliseconds minus the time elapsed since
			// riddleShownTime. For example, an interval of 3600 s that began 61000 ms ago leaves
			// 3539000 ms.
			long millis = (task.activity.riddleIntervalSec*1000) - ((new Date().getTime()) - task.activity.riddleShownTime);
    		try {
    		    // 3539000 ms gives 59 s, 58 min and 0 h, shown as 00:58:59; hours wrap at 24.
    		    int seconds = (int) (millis / 1000) % 60 ;
    		    int minutes = (int) ((millis / (1000*60)) % 60);
    		    int hours   = (int) ((millis / (1000*60*60)) % 24);
    		    timer = ImageUtils.padLeft(hours+"", "0", 2) + ":" + ImageUtils.padLeft(minutes+"", "0", 2) + ":" + ImageUtils.padLeft(seconds+"", "0", 2);
    		    
    		} catch (Exception ex) {
    		}
    		
			// Below one second the countdown is over. A negative remainder, reached after the
			// interval has passed, also lands here.
			if (millis<1000) {
				// Finished, enable the button & change its text
				task.activity.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("Show answer");
				task.activity.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				task.activity.riddleTimer.cancel();
			} else {
				task.activity.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(timer);
			}
		} catch (Exception ex) {
		}
	}
}
