/*
 * Negative-button handler for the Tumblr and POST dialogs; its click does nothing beyond the
 * dialog's own dismissal.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TumblrCancelListener
	implements DialogInterface.OnClickListener
{
	TumblrCancelListener(UploadDialogs uploadDialogs)
	{
		owner = uploadDialogs;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}

	final UploadDialogs owner;
}
