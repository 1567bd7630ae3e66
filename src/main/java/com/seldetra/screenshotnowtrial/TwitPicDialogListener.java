/*
 * Handles the upload button of the TwitPic dialog. It copies the username, password, message text,
 * post-text flag and save flag from the form into the shared UploadDialogs, and saves them to
 * preferences or resets them there. It then shows a "preparing..." progress message and starts a
 * TwitPicUploadTask on a new worker thread, which reads those fields.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TwitPicDialogListener
	implements DialogInterface.OnClickListener
{
	TwitPicDialogListener(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.username = owner.usernameField.getText().toString();
		owner.password = owner.passwordField.getText().toString();
		owner.extraText = owner.textField.getText().toString();
		owner.postText = owner.postTextCheck.isChecked();
		owner.saveSettings = owner.saveCheck.isChecked();
		if (owner.saveSettings)
		{
			owner.prefs.putString("up_twitpic_username", owner.username);
			owner.prefs.putString("up_twitpic_password", owner.password);
			owner.prefs.putString("up_twitpic_extratext", owner.extraText);
			owner.prefs.putBoolean("up_twitpic_posttext", owner.postText);
			owner.prefs.putBoolean("up_twitpic_save", owner.saveSettings);
		} else
		{
			// Turning saving off blanks the stored strings and resets post-text to true, which is
			// also the value showTwitPicDialog falls back to when the key is absent.
			owner.prefs.putString("up_twitpic_username", "");
			owner.prefs.putString("up_twitpic_password", "");
			owner.prefs.putString("up_twitpic_extratext", "");
			owner.prefs.putBoolean("up_twitpic_posttext", true);
			owner.prefs.putBoolean("up_twitpic_save", false);
		}
		try
		{
			owner.progressDialog.hide();
		} catch(Exception e) { }
		try
		{
			owner.progressDialog.show((new StringBuilder(String.valueOf(owner.context.getResources().getString(R.string.general_preparing)))).append("...").toString(), false, null);
		} catch(Exception e) { }
		// owner.worker keeps only the latest thread, replacing the reference to any earlier one.
		owner.worker = new Thread(new TwitPicUploadTask(this));
		owner.worker.start();
	}

	final UploadDialogs owner;
}
