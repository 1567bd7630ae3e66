/*
 * Runs on the UI thread after the upload worker finishes and reports the result from the shared
 * UploadDialogs fields. The checks go in order: a cancel wins over errors, and errors win over
 * success. A posttoserver success shows the server's reply as it came, while a success on any
 * other target copies the reply to the clipboard and shows it.
 */
package com.seldetra.screenshotnowtrial;

import android.text.ClipboardManager;

final class ImageUploadDone
	implements Runnable
{
	ImageUploadDone(ImageUploadRunnable task)
	{
		uploadTask = task;
	}

	@Override
	public final void run()
	{
		UploadDialogs owner = uploadTask.owner;
		try
		{
			// A failure while hiding the progress dialog is ignored, so the result message still
			// appears.
			owner.progressDialog.hide();
		} catch(Exception e) { }
		if (owner.cancelled)
			ImageUtils.showMessage(owner.context, owner.context.getResources().getString(R.string.general_information), owner.context.getResources().getString(R.string.general_youcancelled));
		else if (!owner.errorText.equals(""))
			ImageUtils.showMessage(owner.context, owner.context.getResources().getString(R.string.general_error), (new StringBuilder(String.valueOf(owner.context.getResources().getString(R.string.popup_erroruploadingtheimage1)))).append("\n\n").append(owner.errorText).toString());
		else if (owner.uploadTarget.equals("posttoserver"))
			// The own server's reply is shown as it came
			ImageUtils.showMessage(owner.context, owner.context.getResources().getString(R.string.general_information), owner.responseText);
		else
		{
			// Copying to the clipboard is best effort; the message with the reply is shown even if
			// it fails.
			try
			{
				((ClipboardManager)owner.context.getSystemService("clipboard")).setText(owner.responseText);
			} catch(Exception e) { }
			ImageUtils.showMessage(owner.context, owner.context.getResources().getString(R.string.general_information), (new StringBuilder(String.valueOf(owner.context.getResources().getString(R.string.popup_imageuploadedandurlcopiedtoclipboard1)))).append("\n\n").append(owner.responseText).toString());
		}
	}

	final ImageUploadRunnable uploadTask;
}
