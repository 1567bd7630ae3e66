/*
 * Keeps the adapter's selection list in step with a thumbnail checkbox and updates the activity's
 * selection button to match. The path comes from the TextHolder tag two parents above the
 * checkbox, so the checkbox must sit in a layout directly inside the switcher.
 */
package com.seldetra.screenshotnowtrial;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ViewSwitcher;

final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ScreenshotAdapter screenshotAdapter;

	SelectionChangeListener(ScreenshotAdapter adapter) {
		screenshotAdapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			if(buttonView != null && buttonView.getParent() != null && buttonView.getParent().getParent() != null) {
				ViewSwitcher viewSwitcher = (ViewSwitcher) buttonView.getParent().getParent();
				if(viewSwitcher != null) {
					TextHolder tag = (TextHolder) viewSwitcher.getTag();
					if(!isChecked) {
						screenshotAdapter.selected.remove(tag.text);
					} else {
						// Removing before adding keeps each path in the list at most once, even if
						// a check is reported twice.
						if(screenshotAdapter.selected.contains(tag.text)) {
							screenshotAdapter.selected.remove(tag.text);
						}
						screenshotAdapter.selected.add(tag.text);
					}
					// An empty selection hides and disables the button; otherwise its label shows
					// the count, so three paths replace "%numb%" with "3".
					if(screenshotAdapter.selected.size()==0) {
						screenshotAdapter.activity.btnSelect.setEnabled(false);
						screenshotAdapter.activity.btnSelect.setVisibility(View.GONE);
						screenshotAdapter.activity.btnSelect.setText(screenshotAdapter.selectionLabelFormat.replace("%numb%", "0"));
					} else {
						screenshotAdapter.activity.btnSelect.setEnabled(true);
						screenshotAdapter.activity.btnSelect.setVisibility(View.VISIBLE);
						screenshotAdapter.activity.btnSelect.setText(screenshotAdapter.selectionLabelFormat.replace("%numb%", ""+screenshotAdapter.selected.size()));
					}
				}
			}
		} catch(Exception e) {
		}
	}
}
