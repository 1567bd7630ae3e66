/*
 * Apply handler of the post-to-server dialog. It takes the typed address and stores it only when
 * "save" is checked; otherwise it clears the stored address and flag. It then starts the upload of
 * filePaths with the posttoserver target.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class PostToServerClickListener
	implements DialogInterface.OnClickListener
{
	PostToServerClickListener(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The address is typed into usernameField
		owner.postUrl = owner.usernameField.getText().toString();
		owner.saveSettings = owner.saveCheck.isChecked();
		if (owner.saveSettings)
		{
			owner.prefs.putString("up_posttoserver_url", owner.postUrl);
			owner.prefs.putBoolean("up_posttoserver_save", owner.saveSettings);
		} else
		{
			owner.prefs.putString("up_posttoserver_url", "");
			owner.prefs.putBoolean("up_posttoserver_save", false);
		}
		// serverUrl is the address that ImageUploadRunnable posts each file to.
		owner.serverUrl = owner.postUrl;
		owner.startUploadTo(owner.context, owner.progressDialog, "posttoserver", owner.filePaths);
	}

	final UploadDialogs owner;
}
