/*
 * Shows the server message stored in lastLanguage as an information dialog. CountRequestRunnable
 * posts it for the err status, and unlike the errquit path, the app keeps running.
 */
package com.seldetra.screenshotnowtrial;

final class ShowMessageRunnable implements Runnable {
    final CountRequestRunnable countRequest;

    ShowMessageRunnable(CountRequestRunnable countRequestRunnable) {
        this.countRequest = countRequestRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageUtils.showMessage(this.countRequest.activity, this.countRequest.activity.getResources().getString(R.string.triggermethod_information), this.countRequest.activity.lastLanguage);
    }
}
