/*
 * The TwitPic counterpart of the Tumblr status Runnable: on the UI thread it appends the uploading
 * resource text, the sizeLabel and "..." to the progress dialog, and ignores any exception.
 */
package com.seldetra.screenshotnowtrial;

final class ShowTwitPicStatus
	implements Runnable
{
	ShowTwitPicStatus(TwitPicUploadTask task)
	{
		uploadTask = task;
	}

	@Override
	public final void run()
	{
		try
		{
			uploadTask.dialogListener.owner.progressDialog.appendMessage((new StringBuilder(String.valueOf(uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_uploading)))).append(" ").append(uploadTask.dialogListener.owner.sizeLabel).append("...").toString());
		} catch(Exception e) { }
	}

	final TwitPicUploadTask uploadTask;
}
