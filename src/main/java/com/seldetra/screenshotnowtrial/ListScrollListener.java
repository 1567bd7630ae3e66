/*
 * Keeps the activity's info text showing the title of the preference category that holds the
 * topmost visible list row, and updates it as the list scrolls.
 */
package com.seldetra.screenshotnowtrial;

import android.preference.PreferenceCategory;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	final viewStart activity;
	int lastFirstVisibleItem;
	int lastTotalItemCount;
	int lastVisibleItemCount;

	ListScrollListener(final viewStart mainactivity) {
		super();
		activity = mainactivity;
		// Starting every field at -1 makes the first onScroll call differ from the stored values,
		// so that call always runs the lookup.
		lastFirstVisibleItem = -1;
		lastVisibleItemCount = -1;
		lastTotalItemCount = -1;
	}

	@Override
	public final void onScroll(final AbsListView listview, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		if (listview == null || listview.getAdapter() == null) {
			return;
		}
		// Skips the work when the top row, the visible count and the total count have not changed
		// since the last call.
		if (lastFirstVisibleItem == firstVisibleItem && lastVisibleItemCount == visibleItemCount && lastTotalItemCount == totalItemCount) {
			return;
		}
		lastFirstVisibleItem = firstVisibleItem;
		lastVisibleItemCount = visibleItemCount;
		lastTotalItemCount = totalItemCount;
		int i = firstVisibleItem;
		// Walks upward from the top row to the nearest PreferenceCategory. For example, with row 0
		// a category and top row 3, it checks rows 3, 2 and 1, then shows row 0's title. A null
		// item ends the walk and leaves the text unchanged.
		while (i >= 0) {
			Object obj = listview.getAdapter().getItem(i);
			if (obj == null) {
				return;
			}
			else if (obj instanceof PreferenceCategory) {
				activity.infoTextView.setText(((PreferenceCategory) obj).getTitle());
				return;
			}
			else {
				i -= 1;
			}
		}
	}

	@Override
	public final void onScrollStateChanged(final AbsListView listview, final int i) {
	}
}
