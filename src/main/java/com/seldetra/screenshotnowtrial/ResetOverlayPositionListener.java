/*
 * Moves the overlay back to position 0,0. It zeroes the saved x and y, and when a capture service
 * exists it also zeroes the service's own coordinates and refreshes the overlay. Then it tells the
 * user the position was reset.
 */
package com.seldetra.screenshotnowtrial;

import android.preference.Preference;

final class ResetOverlayPositionListener implements Preference.OnPreferenceClickListener {
    final viewStart activity;

    ResetOverlayPositionListener(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        try {
            // x and y each have their own try, so a failure saving x still lets y be reset.
            this.activity.settings.putInt("data_temp_overlay_x", 0);
        } catch (Exception e) {
        }
        try {
            this.activity.settings.putInt("data_temp_overlay_y", 0);
        } catch (Exception e2) {
        }
        if (this.activity.captureService != null) {
            // The service keeps its own position fields, so they are zeroed before refreshOverlay
            // for the redraw to use 0,0.
            this.activity.captureService.overlayX = 0;
            this.activity.captureService.overlayY = 0;
            this.activity.captureService.refreshOverlay();
        }
        ImageUtils.showMessage(this.activity, this.activity.getResources().getString(R.string.triggermethod_information), this.activity.getResources().getString(R.string.triggermethod_posreseted));
        return true;
    }
}
