/*
 * Sets the progress dialog text to the checking-for-root message plus "...". AutoCaptureRunnable
 * posts it just before its root check.
 */
package com.seldetra.screenshotnowtrial;

final class CheckingRootRunnable implements Runnable {
    final AutoCaptureRunnable parent;

    CheckingRootRunnable(AutoCaptureRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.progressHelper.setMessage((new StringBuilder(String.valueOf(this.parent.activity.getResources().getString(R.string.other_checkingforroot)))).append("...").toString());
    }
}
