/*
 * Dismisses the dialog held by its BuyDialog on a button click and swallows any exception; the
 * clicked dialog argument is not used.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final BuyDialog dialogHolder;
	
	DialogDismissListener(BuyDialog dialogHolder) {
		this.dialogHolder = dialogHolder;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, final int id) {
		try {
			dialogHolder.dialog.dismiss();
		} catch (Exception e1) {
		}
	}
}
