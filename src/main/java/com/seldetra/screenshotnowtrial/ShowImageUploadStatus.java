package com.seldetra.screenshotnowtrial;

final class ShowImageUploadStatus
	implements Runnable
{
	ShowImageUploadStatus(ImageUploadRunnable task)
	{
		uploadTask = task;
	}

	@Override
	public final void run()
	{
		try
		{
			uploadTask.owner.progressDialog.appendMessage((new StringBuilder(String.valueOf(uploadTask.owner.context.getResources().getString(R.string.general_uploading)))).append(" ").append(uploadTask.owner.sizeLabel).append("...").toString());
		} catch(Exception e) { }
	}

	final ImageUploadRunnable uploadTask;
}
