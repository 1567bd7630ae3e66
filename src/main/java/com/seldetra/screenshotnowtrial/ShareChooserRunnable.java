package com.seldetra.screenshotnowtrial;

import android.content.Intent;

final class ShareChooserRunnable
	implements Runnable
{
	ShareChooserRunnable(ShareRunnable task)
	{
		shareTask = task;
	}

	@Override
	public final void run()
	{
		try
		{
			shareTask.owner.progressDialog.hide();
		} catch(Exception e) { }
		if (!shareTask.owner.cancelled)
			shareTask.owner.context.startActivity(Intent.createChooser(shareTask.shareIntent, shareTask.owner.context.getResources().getString(R.string.general_share)));
	}

	final ShareRunnable shareTask;
}
