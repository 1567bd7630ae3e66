package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class CancelImageUploadListener
	implements DialogInterface.OnCancelListener
{
	CancelImageUploadListener(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	// The worker checks this flag and stops before the next picture
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		owner.cancelled = true;
	}

	final UploadDialogs owner;
}
