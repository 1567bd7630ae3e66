package com.seldetra.screenshotnowtrial;

import android.content.DialogInterface;
import android.graphics.Rect;

/**
 * Applies the typed text: commits the old text to the drawing layer, then replaces it with the
 * dialog's input.
 */
final class TextApplyListener implements DialogInterface.OnClickListener {
	final viewEditText editor;

	TextApplyListener(viewEditText editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The old text is drawn into the layer before being replaced. Subtracting the layer's
		// screen offset maps view position to bitmap position: imageCenterX 540 and width 800
		// give offset 140, so posX 200 lands at 60.
		editor.canvas.drawText(editor.text,
				-(editor.imageCenterX - editor.imageBitmap.getWidth() / 2) + editor.posX,
				-(editor.imageCenterY - editor.imageBitmap.getHeight() / 2) + editor.posY,
				editor.textPaint);
		editor.posX = 50;
		editor.posY = 50;
		editor.text = editor.dialogs.valueEdit.getText().toString();
		Rect rect = new Rect();
		// Size is measured here so touch handling can center the new text under the finger.
		editor.textPaint.getTextBounds(editor.text, 0, editor.text.length(), rect);
		editor.textWidth = rect.width();
		editor.textHeight = rect.height();
		editor.canvasView.invalidate();
	}
}
