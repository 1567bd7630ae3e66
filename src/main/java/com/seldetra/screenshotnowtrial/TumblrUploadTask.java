/*
 * Worker-thread body of a Tumblr upload, started by TumblrDialogListener; it reads and writes the
 * UploadDialogs fields it reaches through that listener. It sets sizeLabel and posts a status
 * update, then sends the image, credentials and type as one multipart body. It then judges the
 * reply and posts TumblrSuccess, TumblrFailure or TumblrException to the UI thread. Those
 * Runnables read response and errorMessage, so both fields are set before each one is posted.
 */
package com.seldetra.screenshotnowtrial;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

final class TumblrUploadTask
	implements Runnable
{
	TumblrUploadTask(TumblrDialogListener listener)
	{
		dialogListener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			dialogListener.owner.sizeLabel = FileUtils.formatSize(dialogListener.owner.imageBytes.length);
			ShowTumblrStatus statusUpdate = new ShowTumblrStatus(this);
			// UI work runs only when the context is a viewScreenshots or a viewScreenshotTaken;
			// for any other context the Runnable is dropped, and no status, result or error
			// appears.
			if((dialogListener.owner.context instanceof viewScreenshots))
				((viewScreenshots)dialogListener.owner.context).runOnUiThread(statusUpdate);
			else if((dialogListener.owner.context instanceof viewScreenshotTaken))
				((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(statusUpdate);
			ByteArrayBody imageBody = new ByteArrayBody(dialogListener.owner.imageBytes, "image.jpg");
			MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			multipart.addPart("data", imageBody);
			multipart.addPart("email", new StringBody(dialogListener.owner.username));
			multipart.addPart("password", new StringBody(dialogListener.owner.password));
			multipart.addPart("type", new StringBody("photo"));
			dialogListener.owner.response = HttpUtil.postMultipart(multipart, "http://www.tumblr.com/api/write");
			// The response counts as successful only when it starts with a number
			boolean startsWithNumber = true;
			try
			{
				// A reply shorter than three characters makes substring throw, and non-digits make
				// parseInt throw; both leave the flag false. For example, "123ok" passes, "abc"
				// fails, and "-12" passes because parseInt accepts a sign.
				Integer.parseInt(dialogListener.owner.response.substring(0, 3));
			} catch(Exception e)
			{
				startsWithNumber = false;
			}
			// A null reply throws NullPointerException at this call and goes to the catch below,
			// so the user sees the exception message rather than the failure message.
			if((dialogListener.owner.response.equals(null) || dialogListener.owner.response.equals("")) || !startsWithNumber)
			{
				TumblrFailure onFailure = new TumblrFailure(this);
				if((dialogListener.owner.context instanceof viewScreenshots))
					((viewScreenshots)dialogListener.owner.context).runOnUiThread(onFailure);
				else if((dialogListener.owner.context instanceof viewScreenshotTaken))
					((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(onFailure);
			} else
			{
				TumblrSuccess onSuccess = new TumblrSuccess(this);
				if((dialogListener.owner.context instanceof viewScreenshots))
					((viewScreenshots)dialogListener.owner.context).runOnUiThread(onSuccess);
				else if((dialogListener.owner.context instanceof viewScreenshotTaken))
					((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(onSuccess);
			}
			// The in-memory credentials and save flag are cleared on both the normal and the
			// exception path; saved copies stay only in preferences.
			dialogListener.owner.username = "";
			dialogListener.owner.password = "";
			dialogListener.owner.saveSettings = false;
		} catch(Exception exception)
		{
			dialogListener.owner.username = "";
			dialogListener.owner.password = "";
			dialogListener.owner.saveSettings = false;
			// Must be set before TumblrException is built, because that Runnable reads it later on
			// the UI thread.
			dialogListener.owner.errorMessage = exception.getMessage();
			TumblrException onError = new TumblrException(this);
			if((dialogListener.owner.context instanceof viewScreenshots))
				((viewScreenshots)dialogListener.owner.context).runOnUiThread(onError);
			else if((dialogListener.owner.context instanceof viewScreenshotTaken))
				((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(onError);
		}
	}

	final TumblrDialogListener dialogListener;
}
