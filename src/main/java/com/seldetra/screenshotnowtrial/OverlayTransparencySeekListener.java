/*
 * Updates the transparency label only when the user releases the seek bar, treating 255 as 100%,
 * and saves the raw progress only when overlayFastEdit is set.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.SeekBar;
import android.widget.TextView;

final class OverlayTransparencySeekListener implements SeekBar.OnSeekBarChangeListener {
	final DialogFactory dialogs;

	OverlayTransparencySeekListener(DialogFactory factory) {
		dialogs = factory;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		TextView transparencyText = dialogs.valueText;
		// Progress is divided by 255 and the percentage truncated: 128 gives 50.19, shown as 50%.
		String percent = String.valueOf((int) ((double) progress / 255D * 100D));
		transparencyText.setText(percent+"%");
		if (dialogs.overlayFastEdit)
			dialogs.settings.putInt("fastedit_overlayimagess_transp", progress);
	}
}
