package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

final class ShareRunnable
	implements Runnable
{
	ShareRunnable(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void run()
	{
		// One picture goes as SEND, several as SEND_MULTIPLE
		if (owner.filePaths.size() == 1)
		{
			shareIntent = new Intent("android.intent.action.SEND");
			shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File((String)owner.filePaths.get(0))));
		} else
		{
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for (Object path : owner.filePaths)
				uris.add(Uri.fromFile(new File((String)path)));
			shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
			shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
		}
		// A ZIP goes as a ZIP, pictures as images
		shareIntent.setType(((String)owner.filePaths.get(0)).endsWith(".zip") ? "application/zip" : "image/*");
		ShareChooserRunnable onReady = new ShareChooserRunnable(this);
		if((owner.context instanceof viewScreenshots))
			((viewScreenshots)owner.context).runOnUiThread(onReady);
		else if((owner.context instanceof viewScreenshotTaken))
			((viewScreenshotTaken)owner.context).runOnUiThread(onReady);
	}

	final UploadDialogs owner;
	Intent shareIntent;
}
