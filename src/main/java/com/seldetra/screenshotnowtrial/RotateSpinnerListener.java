package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class RotateSpinnerListener implements AdapterView.OnItemSelectedListener {
	final DialogFactory fastEdit;

	RotateSpinnerListener(DialogFactory factory) {
		fastEdit = factory;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
		// Maps the shown label back to its value by text match; rotateValues must be index-aligned
		// with rotateLabels. With no match, rotation and the preference are left unchanged.
		TextView textView = (TextView)view;
		int index = 0;

		while (true) {
			if (index < fastEdit.rotateLabels.length) {
				if (fastEdit.rotateLabels[index].equals(textView.getText())) {
					int value = fastEdit.rotateValues[index];
					fastEdit.prefs.putInt("fastedit_rotate_temp", value);
					fastEdit.rotation = value;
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
