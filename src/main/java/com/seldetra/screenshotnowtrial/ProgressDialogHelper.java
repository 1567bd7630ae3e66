/*
 * Owns one indeterminate ProgressDialog and keeps its message text in a field, so later lines can
 * be appended to it. show dismisses any dialog already shown, resets the text and applies
 * cancelability and the cancel listener. appendMessage adds a new line to the kept text, and
 * dismissDialog clears it.
 */
package com.seldetra.screenshotnowtrial;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ProgressDialogHelper {
    ProgressDialog dialog;
    private String text = "";

    public ProgressDialogHelper(Context context) {
        this.context = context;
        this.dialog = new ProgressDialog(this.context);
        this.dialog.setTitle("");

        this.dialog.setIndeterminate(true);
    }

    public final void dismissDialog() {
        this.text = "";
        // Leaves the dialog cancelable even after a show that made it non-cancelable.
        this.dialog.setCancelable(true);
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private String noMessage = "";
    public final void setMessage(String message) {
        // Replaces the kept text rather than adding to it; appendMessage then builds on this text.
        this.text = "";
        this.text = (this.text+message);
        dialog.setMessage(text);
    }

    Context context;

    public final void show(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {}

        this.text = "";
        this.text = (this.text+message);
        this.dialog.setOnCancelListener(cancelListener);

        this.dialog.setCancelable(cancelable);
        this.dialog.setMessage(this.text);
        try {
            this.dialog.show();
        } catch (Exception e) {

        }
    }

    public final void hide() {
        try {
            // Unlike dismissDialog, hide keeps the kept text and leaves cancelability as it is.
            this.dialog.hide();
        } catch (Exception ex) {}
    }

    public final void appendMessage(String message) {
        this.text = (this.text+"\n"+message);

        dialog.setMessage(text);
    }
}
