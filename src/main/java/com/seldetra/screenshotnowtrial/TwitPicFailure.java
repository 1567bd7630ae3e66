/*
 * Posted to the UI thread when no media URL could be extracted. It hides the progress dialog and
 * shows the upload-error resource, a blank line and the raw response, so the server's reply is
 * visible.
 */
package com.seldetra.screenshotnowtrial;

final class TwitPicFailure
	implements Runnable
{
	TwitPicFailure(TwitPicUploadTask task)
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
		ImageUtils.showMessage(uploadTask.dialogListener.owner.context, uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_error), (new StringBuilder(String.valueOf(uploadTask.dialogListener.owner.context.getResources().getString(R.string.popup_erroruploadingtheimage1)))).append("\n\n").append(uploadTask.dialogListener.owner.response).toString());
	}

	final TwitPicUploadTask uploadTask;
}
