/*
 * Worker-thread body of a TwitPic upload, started by TwitPicDialogListener and sharing state
 * through the UploadDialogs fields. It posts a size status, then sends the image and credentials,
 * adding the message part only when postText is set. It extracts mediaUrl from the reply and posts
 * TwitPicSuccess or TwitPicFailure to the UI thread; if any exception occurs, it records
 * errorMessage and posts TwitPicException instead. Both branches use the same endpoint and differ
 * only in the message part.
 */
package com.seldetra.screenshotnowtrial;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

import java.nio.charset.Charset;

final class TwitPicUploadTask
	implements Runnable
{
	TwitPicUploadTask(TwitPicDialogListener listener)
	{
		dialogListener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			dialogListener.owner.sizeLabel = FileUtils.formatSize(dialogListener.owner.imageBytes.length);
			ShowTwitPicStatus statusUpdate = new ShowTwitPicStatus(this);
			// Runnables reach the screen only when the context is a viewScreenshots or a
			// viewScreenshotTaken; other contexts get no status or result.
			if((dialogListener.owner.context instanceof viewScreenshots))
				((viewScreenshots)dialogListener.owner.context).runOnUiThread(statusUpdate);
			else if((dialogListener.owner.context instanceof viewScreenshotTaken))
				((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(statusUpdate);
			if(dialogListener.owner.postText)
			{
				ByteArrayBody imageBody = new ByteArrayBody(dialogListener.owner.imageBytes, "image.jpg");
				MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				multipart.addPart("media", imageBody);
				multipart.addPart("username", new StringBody(dialogListener.owner.username));
				multipart.addPart("password", new StringBody(dialogListener.owner.password));
				// Only the message part is given a UTF-8 charset; the username and password parts
				// use StringBody's default charset.
				multipart.addPart("message", new StringBody(dialogListener.owner.extraText, Charset.forName("UTF-8")));
				dialogListener.owner.response = HttpUtil.postMultipart(multipart, "https://twitpic.com/api/uploadAndPost");
			} else
			{
				ByteArrayBody imageBody = new ByteArrayBody(dialogListener.owner.imageBytes, "image.jpg");
				MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				multipart.addPart("media", imageBody);
				multipart.addPart("username", new StringBody(dialogListener.owner.username));
				multipart.addPart("password", new StringBody(dialogListener.owner.password));
				dialogListener.owner.response = HttpUtil.postMultipart(multipart, "https://twitpic.com/api/uploadAndPost");
			}
			// Success depends only on ImageUtils.extractBetween returning non-empty text for the
			// mediaurl tag pair; the full reply stays in response for TwitPicFailure to show.
			dialogListener.owner.mediaUrl = ImageUtils.extractBetween(dialogListener.owner.response, "</mediaurl>", "<mediaurl>");
			// A null mediaUrl throws NullPointerException at this call and goes to the exception
			// path, not the failure path.
			if(!dialogListener.owner.mediaUrl.equals(null) && !dialogListener.owner.mediaUrl.equals(""))
			{
				TwitPicSuccess onSuccess = new TwitPicSuccess(this);
				if((dialogListener.owner.context instanceof viewScreenshots))
					((viewScreenshots)dialogListener.owner.context).runOnUiThread(onSuccess);
				else if((dialogListener.owner.context instanceof viewScreenshotTaken))
					((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(onSuccess);
			} else
			{
				TwitPicFailure onFailure = new TwitPicFailure(this);
				if((dialogListener.owner.context instanceof viewScreenshots))
					((viewScreenshots)dialogListener.owner.context).runOnUiThread(onFailure);
				else if((dialogListener.owner.context instanceof viewScreenshotTaken))
					((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(onFailure);
			}
			// Restores the constructor defaults on both paths, including postText back to true;
			// saved values remain only in preferences.
			dialogListener.owner.extraText = "";
			dialogListener.owner.username = "";
			dialogListener.owner.password = "";
			dialogListener.owner.saveSettings = false;
			dialogListener.owner.postText = true;
		} catch(Exception exception)
		{
			dialogListener.owner.extraText = "";
			dialogListener.owner.username = "";
			dialogListener.owner.password = "";
			dialogListener.owner.saveSettings = false;
			dialogListener.owner.postText = true;
			// Must be set before TwitPicException is built, because that Runnable reads it later
			// on the UI thread; an exception without a message leaves it null.
			dialogListener.owner.errorMessage = exception.getMessage();
			TwitPicException onError = new TwitPicException(this);
			if((dialogListener.owner.context instanceof viewScreenshots))
				((viewScreenshots)dialogListener.owner.context).runOnUiThread(onError);
			else if((dialogListener.owner.context instanceof viewScreenshotTaken))
				((viewScreenshotTaken)dialogListener.owner.context).runOnUiThread(onError);
		}
	}

	final TwitPicDialogListener dialogListener;
}
