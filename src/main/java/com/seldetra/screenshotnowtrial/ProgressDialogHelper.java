package com.seldetra.screenshotnowtrial;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ProgressDialogHelper {
    ProgressDialog dialog;
    private String text = "";

    public ProgressDialogHelper(Context paramContext) {
        this.context = paramContext;
        this.dialog = new ProgressDialog(this.context);
        this.dialog.setTitle("");

        this.dialog.setIndeterminate(true);
    }

    public final void dismissDialog() {
        this.text = "";
        this.dialog.setCancelable(true);
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private String noMessage = "";
    public final void setMessage(String paramString) {
        this.text = "";
        this.text = (this.text+paramString);
        dialog.setMessage(text);
    }

    Context context;

    public final void show(String paramString, boolean paramBoolean, DialogInterface.OnCancelListener paramOnCancelListener) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {}

        this.text = "";
        this.text = (this.text+paramString);
        this.dialog.setOnCancelListener(paramOnCancelListener);

        this.dialog.setCancelable(paramBoolean);
        this.dialog.setMessage(this.text);
        try {
            this.dialog.show();
        } catch (Exception e) {

        }
    }

    public final void hide() {
        try {
            this.dialog.hide();
        } catch (Exception ex) {}
    }

    public final void appendMessage(String paramString) {
        this.text = (this.text+"\n"+paramString);

        dialog.setMessage(text);
    }
}
