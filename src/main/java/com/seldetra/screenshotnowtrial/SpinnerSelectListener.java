package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final DialogFactory dialogs;

	SpinnerSelectListener(DialogFactory screenshotdialogs) {
		super();
		dialogs = screenshotdialogs;
	}

	/**
	 * Finds the shown label in overlayLocationNames and takes the value at the same index in
	 * overlayLocationValues. A label with no match leaves overlayLocation unchanged.
	 */
	public final void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		TextView textView=(TextView)view;
		for(int index=0;index<dialogs.overlayLocationNames.length;index++){
			if(dialogs.overlayLocationNames[index].equals(textView.getText()))
			{
				String location=dialogs.overlayLocationValues[index];
				if(dialogs.fastEdit) dialogs.settings.putString("fastedit_text_sett_location_temp", location);
				dialogs.overlayLocation=location;
				break;
			}
		}
	}

	public final void onNothingSelected(AdapterView adapterview) {
	}
}
