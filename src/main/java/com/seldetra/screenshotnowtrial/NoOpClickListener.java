package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class NoOpClickListener
	implements DialogInterface.OnClickListener
{
	NoOpClickListener(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}

	final UploadDialogs owner;
}
