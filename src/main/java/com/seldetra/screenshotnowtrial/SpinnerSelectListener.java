package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final ScreenshotDialogs browser;

	SpinnerSelectListener(ScreenshotDialogs screenshotdialogs) {
		super();
		browser = screenshotdialogs;
	}

	/**
	 * Finds the shown label in locationNames and takes the value at the same index in
	 * locationValues. A label with no match leaves location unchanged.
	 */
	public final void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		TextView t=(TextView)view;
		for(int index=0;index<browser.locationNames.length;index++){
			if(browser.locationNames[index].equals(t.getText()))
			{
				String tmp2=browser.locationValues[index];
				if(browser.saveTemp) browser.prefs.putString("fastedit_text_sett_location_temp", tmp2);
				browser.location=tmp2;
				break;
			}
		}
	}

	public final void onNothingSelected(AdapterView adapterview) {
	}
}
