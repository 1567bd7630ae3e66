/*
 * Dialog button handler that wipes the editor's drawing layer to fully transparent pixels and
 * invalidates the canvas view. The base image is left untouched.
 */
package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;

final class ClearDrawingListener implements DialogInterface.OnClickListener {
	final viewEditText editor;

	ClearDrawingListener(viewEditText editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		editor.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		editor.canvasView.invalidate();
	}
}
