/*
 * Handles a pick in the color detector's copy dialog. It closes the dialog, then puts one of the
 * detector's formatted color strings on the clipboard, chosen by the index of the clicked item,
 * and shows a "copied" toast. Indexes 0 to 4 pick the hex, ARGB, HSL, HSB and CMY text, and 5
 * copies all five.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

final class ColorDetectorCopyListener
	implements android.content.DialogInterface.OnClickListener
	{
		final viewEditColorDetector detector;

		ColorDetectorCopyListener(viewEditColorDetector detector)
		{
			this.detector = detector;
			return;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onClick(DialogInterface dialog, int id)
	{
			detector.copyDialog.dismiss();
			// The detector activity serves as the Context that supplies the clipboard service.
			Context context = detector;
			if(id == 0) {
				// Uses the older android.text.ClipboardManager, which is why deprecation warnings
				// are suppressed; a failed clipboard write is ignored.
				try {
					((ClipboardManager)context.getSystemService("clipboard")).setText(detector.hexText);
	}
	catch(Exception exception) {
	}
			}
			else if(id == 1) {
				try {
					((ClipboardManager)context.getSystemService("clipboard")).setText(detector.argbText);
	}
	catch(Exception exception1) {
	}
			}
			else if(id == 2) {
				try {
					((ClipboardManager)context.getSystemService("clipboard")).setText(detector.hslText);
	}
	catch(Exception exception2) {
	}
			}
			else if(id == 3) {
				try {
					((ClipboardManager)context.getSystemService("clipboard")).setText(detector.hsbText);
	}
	catch(Exception exception3) {
	}
			}
			else if(id == 4) {
				try {
					((ClipboardManager)context.getSystemService("clipboard")).setText(detector.cmyText);
	}
	catch(Exception exception4) {
	}
			}
			else if(id == 5) {
				// Copies five lines in the order hex, ARGB, HSL, HSB, CMY, joined by "\n" with no
				// trailing newline.
				try {
					((ClipboardManager)context.getSystemService("clipboard")).setText((new StringBuilder(String.valueOf(detector.hexText))).append("\n").append(detector.argbText).append("\n").append(detector.hslText).append("\n").append(detector.hsbText).append("\n").append(detector.cmyText).toString());
				}
				catch(Exception exception5) {
					
				}
			}
			// The toast appears for every index, including ones outside 0 to 5 and writes that
			// failed.
			Toast.makeText(detector, detector.getResources().getString(R.string.general_copied), Toast.LENGTH_SHORT).show();

			return;
		}
	}
