package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final DialogFactory browser;

	SpinnerSelectListener(DialogFactory screenshotdialogs) {
		super();
		browser = screenshotdialogs;
	}

	/**
	 * Finds the shown label in overlayLocationNames and takes the value at the same index in
	 * overlayLocationValues. A label with no match leaves overlayLocation unchanged.
	 */
	public final void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		TextView t=(TextView)view;
		for(int index=0;index<browser.overlayLocationNames.length;index++){
			if(browser.overlayLocationNames[index].equals(t.getText()))
			{
				String tmp2=browser.overlayLocationValues[index];
				if(browser.fastEdit) browser.settings.putString("fastedit_text_sett_location_temp", tmp2);
				browser.overlayLocation=tmp2;
				break;
			}
		}
	}

	public final void onNothingSelected(AdapterView adapterview) {
	}
}
