/*
 * Uploads each selected file in turn on a background thread and appends to the owner's
 * responseText and errorText. Each file is read into memory, and its size label is sent to the
 * screen through ShowImageUploadStatus. The file then goes to the imgur, glowfoto or imageshack
 * helper, or to serverUrl for any other target. When the loop ends, ImageUploadDone is posted to
 * the UI thread. Both the status update and the final report reach the screen only when the
 * context is a viewScreenshots or viewScreenshotTaken activity.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;

final class ImageUploadRunnable
	implements Runnable
{
	ImageUploadRunnable(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void run()
	{
		// Both texts are cleared first, so a reused UploadDialogs reports only this run.
		owner.responseText = "";
		owner.errorText = "";
		try
		{
			for (Object path : owner.filePaths)
			{
				// Cancelling stops before the next picture
				if (owner.cancelled)
					break;
				byte[] imageData = FileUtils.readFileBytes((String)path);
				owner.sizeLabel = FileUtils.formatSize(imageData.length);
				ShowImageUploadStatus statusUpdate = new ShowImageUploadStatus(this);
				if((owner.context instanceof viewScreenshots))
					((viewScreenshots)owner.context).runOnUiThread(statusUpdate);
				else if((owner.context instanceof viewScreenshotTaken))
					((viewScreenshotTaken)owner.context).runOnUiThread(statusUpdate);
				String result;
				// Any target other than these three names falls through to the post to the user's
				// own address.
				if (owner.uploadTarget.equals("imgur"))
					result = UploadDialogs.uploadToImgur(imageData);
				else if (owner.uploadTarget.equals("glowfoto"))
					result = UploadDialogs.uploadToGlowfoto(imageData);
				else if (owner.uploadTarget.equals("imageshack"))
					result = UploadDialogs.uploadToImageshack(imageData);
				else
				{
					// POST to the user's own address: the picture is the multipart field "image"
					MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					multipart.addPart("image", new ByteArrayBody(imageData, new File((String)path).getName()));
					result = HttpUtil.postMultipart(multipart, owner.serverUrl);
				}
				// Results starting with err_ are failures and carry the reply
				if (result.startsWith("err_"))
					owner.errorText = (new StringBuilder(String.valueOf(owner.errorText))).append(result.substring(4).trim()).append("\n").toString();
				else
					owner.responseText = (new StringBuilder(String.valueOf(owner.responseText))).append(result).append("\n").toString();
			}
		} catch(Exception exception)
		{
			// A thrown exception ends the loop, so files after the failing one are never sent;
			// only its message is added to errorText.
			owner.errorText = (new StringBuilder(String.valueOf(owner.errorText))).append(exception.getMessage()).append("\n").toString();
		}
		// Trimming drops the last newline, so one upload yields just its reply, and two uploads
		// yield two lines.
		owner.responseText = owner.responseText.trim();
		owner.errorText = owner.errorText.trim();
		ImageUploadDone onDone = new ImageUploadDone(this);
		// With any other kind of context the done callback is never posted, and no result is
		// shown.
		if((owner.context instanceof viewScreenshots))
			((viewScreenshots)owner.context).runOnUiThread(onDone);
		else if((owner.context instanceof viewScreenshotTaken))
			((viewScreenshotTaken)owner.context).runOnUiThread(onDone);
	}

	final UploadDialogs owner;
}
