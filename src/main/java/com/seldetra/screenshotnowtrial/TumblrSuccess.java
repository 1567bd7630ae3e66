/*
 * Posted to the UI thread when the first three characters of the reply parse as an integer. It
 * hides the progress dialog and shows the image-uploaded resource under the information title.
 */
package com.seldetra.screenshotnowtrial;

final class TumblrSuccess
	implements Runnable
{
	TumblrSuccess(TumblrUploadTask task)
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
		ImageUtils.showMessage(uploadTask.dialogListener.owner.context, uploadTask.dialogListener.owner.context.getResources().getString(R.string.general_information), uploadTask.dialogListener.owner.context.getResources().getString(R.string.popup_imageuploaded1));
	}

	final TumblrUploadTask uploadTask;
}
