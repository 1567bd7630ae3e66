/*
 * Caches a list row's three text views and its image switcher, kept as the row view's tag.
 */
package com.seldetra.screenshotnowtrial;

import android.widget.TextView;
import android.widget.ViewSwitcher;

final class ViewHolder
{
    TextView titleView;
    TextView subtitleView;
    TextView detailView;

    ViewSwitcher imageSwitcher;
}
