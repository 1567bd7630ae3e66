package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class OverlayLocationSpinnerListener implements AdapterView.OnItemSelectedListener {
	final DialogFactory dialogs;

	OverlayLocationSpinnerListener(DialogFactory factory) {
		dialogs = factory;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		TextView textView = (TextView) view;
		int index = 0;

		// Same label-to-value lookup as the rotate spinner, with overlayLocationValues
		// index-aligned to the labels. The preference is written only when overlayFastEdit is
		// set, but the field always updates on a match.
		while (true) {
			if (index < dialogs.overlayLocationNames.length) {
				if (!dialogs.overlayLocationNames[index].equals(textView.getText())) {
					++index;
					continue;
				}

				String location = dialogs.overlayLocationValues[index];
				if (dialogs.overlayFastEdit) {
					dialogs.settings.putString("fastedit_overlayimagess_location", location);
				}

				dialogs.overlayLocationValue = location;
				break;
			}

			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
