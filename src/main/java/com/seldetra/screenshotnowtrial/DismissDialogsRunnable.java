/*
 * Closes both the methods dialog and the option dialog on the activity. It reaches the activity
 * through the confirm listener's back-references and is posted after a method is confirmed.
 */
package com.seldetra.screenshotnowtrial;

final class DismissDialogsRunnable implements Runnable {
    final MethodConfirmListener confirmListener;

    DismissDialogsRunnable(MethodConfirmListener methodConfirmListener) {
        this.confirmListener = methodConfirmListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.confirmListener.itemListener.selectListener.activity.methodsDialog.dismiss();
        this.confirmListener.itemListener.selectListener.activity.optionDialog.dismiss();
    }
}
