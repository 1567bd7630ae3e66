/*
 * Dialog button handler that does nothing. Any closing of the dialog is left to the dialog itself.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;

final class TextCancelListener2 implements DialogInterface.OnClickListener {
	final viewEditText editor;

	TextCancelListener2(viewEditText editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
