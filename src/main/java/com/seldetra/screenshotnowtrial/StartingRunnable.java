/*
 * Opens the progress dialog with the starting text and "...", passing true and a
 * CancelAutoCaptureListener2 for the activity to progressHelper.show.
 */
package com.seldetra.screenshotnowtrial;

final class StartingRunnable implements Runnable {
    final viewStart activity;

    StartingRunnable(viewStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressHelper.show((new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.general_starting)))).append("...").toString(), true, new CancelAutoCaptureListener2(this.activity));
    }
}
