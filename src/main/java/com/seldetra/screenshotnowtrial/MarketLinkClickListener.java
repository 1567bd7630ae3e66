/*
 * Opens the store listing for the package named by the package_name_paid string when a dialog
 * button is pressed, then dismisses the owning BuyDialog's dialog.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketLinkClickListener
        implements DialogInterface.OnClickListener
{
    MarketLinkClickListener(BuyDialog paramBuyDialog, Context paramContext)
    {
        this.owner = paramBuyDialog;
        this.context = paramContext;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        try {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.context.getResources().getString(R.string.package_name_paid))));
        } catch (Exception localException1) {
        }
        // Kept in its own try so the dialog still closes when starting the store activity throws,
        // for example when no app handles the market link.
        try {
            owner.dialog.dismiss();
        } catch (Exception localException2) {
        }
    }

    final BuyDialog owner;
    private final Context context;
}
