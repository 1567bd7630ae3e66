package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Asks the user to rate the app once it has been started often enough, unless "no, thanks"
 * (classappraterdontshowagain) was chosen before.
 */
public final class RatePrompt {
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	Dialog dialog;

	/**
	 * Counts this launch and shows the prompt when both the launch count and the days since the
	 * first launch are reached.
	 */
	public void showRatePrompt(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("classappraterdontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();

		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}

		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + (DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.rateprompt_title));
			builder.setMessage(context.getResources().getString(R.string.rateprompt_message));
			builder.setPositiveButton(context.getResources().getString(R.string.rateprompt_rate), new MarketDialogListener(this, context));
			builder.setNeutralButton(context.getResources().getString(R.string.rateprompt_later), new DialogDismissListener2(this));
			builder.setNegativeButton(context.getResources().getString(R.string.rateprompt_never), new HintDismissListener(this, editor));
			dialog = builder.create();
			dialog.show();
		}
		editor.commit();
	}
}
