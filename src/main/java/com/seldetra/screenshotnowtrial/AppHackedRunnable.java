/*
 * Runs on the UI thread once the count request's reply has status disableappmssg. It shows the
 * reply's message, stored in lastLanguage, in an information dialog and then saves the apphacked
 * flag in settings.
 */
package com.seldetra.screenshotnowtrial;

final class AppHackedRunnable implements Runnable {
    final CountRequestRunnable countRequest;

    AppHackedRunnable(CountRequestRunnable countRequestRunnable) {
        this.countRequest = countRequestRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageUtils.showMessage(this.countRequest.activity, this.countRequest.activity.getResources().getString(R.string.triggermethod_information), this.countRequest.activity.lastLanguage);
        this.countRequest.activity.settings.putBoolean("apphacked", true);
    }
}
