/*
 * Dialog button handler that dismisses the dialog held by the given RatePrompt. Any exception
 * thrown by dismiss is swallowed.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final RatePrompt dialog;

	DialogDismissListener2(RatePrompt dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogintf, int i) {
		try {
			dialog.dialog.dismiss();
		} catch (Exception ex) {
		}
	}
}
