/*
 * Handles the upload button of the Tumblr dialog. It copies the entered username, password and
 * save choice into the shared UploadDialogs, then writes them to preferences or blanks them there.
 * It replaces the progress dialog with a "preparing..." message and starts a TumblrUploadTask on a
 * new worker thread.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TumblrDialogListener
	implements DialogInterface.OnClickListener
{
	TumblrDialogListener(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.username = owner.usernameField.getText().toString();
		owner.password = owner.passwordField.getText().toString();
		owner.saveSettings = owner.saveCheck.isChecked();
		if (owner.saveSettings)
		{
			owner.prefs.putString("up_tumblr_username", owner.username);
			owner.prefs.putString("up_tumblr_password", owner.password);
			owner.prefs.putBoolean("up_tumblr_save", owner.saveSettings);
		} else
		{
			// When saving is off, the stored values are overwritten with blanks, so credentials
			// saved earlier are removed.
			owner.prefs.putString("up_tumblr_username", "");
			owner.prefs.putString("up_tumblr_password", "");
			owner.prefs.putBoolean("up_tumblr_save", false);
		}
		try
		{
			owner.progressDialog.hide();
		} catch(Exception e) { }
		try
		{
			owner.progressDialog.show((new StringBuilder(String.valueOf(owner.context.getResources().getString(R.string.general_preparing)))).append("...").toString(), false, null);
		} catch(Exception e) { }
		owner.worker = new Thread(new TumblrUploadTask(this));
		owner.worker.start();
	}

	final UploadDialogs owner;
}
