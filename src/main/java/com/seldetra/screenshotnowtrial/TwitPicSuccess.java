/*
 * Posted to the UI thread when a non-empty mediaUrl was extracted. It copies mediaUrl to the
 * clipboard, hides the progress dialog and shows the URL under the information title. The
 * clipboard and hide steps each have their own try, so a failure in either still lets the message
 * appear.
 */
package com.seldetra.screenshotnowtrial;

import android.text.ClipboardManager;

final class TwitPicSuccess
	implements Runnable
{
	TwitPicSuccess(TwitPicUploadTask task)
	{
		uploadTask = task;
	}

	@Override
	public final void run()
	{
		try
		{
			((ClipboardManager)uploadTask.dialogListener.owner.context.getSystemService("clipboard")).setText(uploadTask.dialogListener.owner.mediaUrl);
		} catch(Exception e) { }
		try
		{
			uploadTask.dialogListener.owner.progressDialog.hide();
		} catch(Exception e) { }
		ImageUtils.showMessage(uploadTask.dialogListener.owner.context, uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_information), (new StringBuilder(String.valueOf(uploadTask.dialogListener.owner.context.getResources().getString(R.string.popup_imageuploadedandurlcopiedtoclipboard1)))).append("\n\n").append(uploadTask.dialogListener.owner.mediaUrl).toString());
	}

	final TwitPicUploadTask uploadTask;
}
