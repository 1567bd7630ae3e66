package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class RotateSpinnerListener implements AdapterView.OnItemSelectedListener {
	final DialogFactory dialogs;

	RotateSpinnerListener(DialogFactory factory) {
		dialogs = factory;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
		// Maps the shown label back to its value by text match; rotateValues must be index-aligned
		// with rotateNames. With no match, rotate and the preference are left unchanged.
		TextView textView = (TextView)view;
		int index = 0;

		while (true) {
			if (index < dialogs.rotateNames.length) {
				if (dialogs.rotateNames[index].equals(textView.getText())) {
					int value = dialogs.rotateValues[index];
					dialogs.settings.putInt("fastedit_rotate_temp", value);
					dialogs.rotate = value;
					break;
				}

				++index;
				continue;
			}

			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
