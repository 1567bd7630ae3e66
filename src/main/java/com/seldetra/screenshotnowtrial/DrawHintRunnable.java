/*
 * Shows the drawing editor's information dialog unless the stored flag is true; a missing flag
 * reads as false, so it shows the first time. The continue button goes to DrawHintOkListener,
 * which writes that flag.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;

final class DrawHintRunnable implements Runnable {

	final viewEditDraw draw;

	DrawHintRunnable(viewEditDraw draw1)
	{
		draw = draw1;
	}

	@Override
	public final void run()
	{
		if (draw.settings.getBoolean("mssg_editdrawerewr", false) == false) {
			AlertDialog.Builder alertbuilder = draw.dialogs.buildInfoDialog(draw, draw.getResources().getString(R.string.general_information), draw.getResources().getString(R.string.popup_editdraw1));
			alertbuilder.setPositiveButton(draw.getResources().getString(R.string.general_continue), new DrawHintOkListener(this));
			alertbuilder.show();
		}
	}
}
