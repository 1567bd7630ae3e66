package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketDialogListener implements android.content.DialogInterface.OnClickListener
{
	private final Context ctx;
	final RatePrompt host;

	MarketDialogListener(RatePrompt paramRatePrompt, Context paramContext)
{
		host = paramRatePrompt;
		ctx = paramContext;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		try {
				// Opens the store page for package_name via a market: URI. If nothing handles it,
				// the error is ignored and the dialog is still dismissed.
				ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder("market://details?id=")).append(ctx.getResources().getString(R.string.package_name)).toString())));
		}
		catch(Exception exception)
	{
	}
		try {
				host.dialog.dismiss();
	}
		catch(Exception ex) {
			}
		return;
	}
}
