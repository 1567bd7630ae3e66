/*
 * Posted to the UI thread when the reply fails the numeric check. It hides the progress dialog and
 * shows the error resource, a blank line and then the raw server response.
 */
package com.seldetra.screenshotnowtrial;

final class TumblrFailure
	implements Runnable
{
	TumblrFailure(TumblrUploadTask task)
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
		ImageUtils.showMessage(uploadTask.dialogListener.owner.context, uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_error), (new StringBuilder(String.valueOf(uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_error)))).append("\n\n").append(uploadTask.dialogListener.owner.response).toString());
	}

	final TumblrUploadTask uploadTask;
}
