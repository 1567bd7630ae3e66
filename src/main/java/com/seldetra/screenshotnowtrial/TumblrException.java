/*
 * Posted to the UI thread when TumblrUploadTask throws. It hides the progress dialog and shows the
 * error resource, a colon and errorMessage, which prints as "null" when the exception had no
 * message.
 */
package com.seldetra.screenshotnowtrial;

final class TumblrException
	implements Runnable
{
	TumblrException(TumblrUploadTask task)
	{
		uploadTask = task;
	}

	@Override
	public final void run()
	{
		try
		{
			uploadTask.dialogListener.owner.progressDialog.hide();
		} catch(Exception e) { }
		ImageUtils.showMessage(uploadTask.dialogListener.owner.context, uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_error), (new StringBuilder(String.valueOf(uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_error)))).append(": ").append(uploadTask.dialogListener.owner.errorMessage).toString());
	}

	final TumblrUploadTask uploadTask;
}
