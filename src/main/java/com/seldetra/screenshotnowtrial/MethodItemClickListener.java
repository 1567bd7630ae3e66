/*
 * Handles the choice made in the option dialog for the selected capture method. Item 0 opens that
 * method's screenshot file in an image viewer. Item 1 asks for confirmation before making it the
 * manual method. The option dialog is dismissed first in every case, and any other index does
 * nothing more.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MethodItemClickListener implements DialogInterface.OnClickListener {
    final MethodSelectClickListener selectListener;

    MethodItemClickListener(MethodSelectClickListener methodSelectClickListener) {
        this.selectListener = methodSelectClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.selectListener.activity.optionDialog.dismiss();
        if (which == 0) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse("file://" + this.selectListener.activity.selectedMethod.filePath), "image/*");
                this.selectListener.activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (which == 1) {
            // Yes goes to MethodConfirmListener, which saves the method. No goes to
            // DeclineMethodClickListener, which changes nothing, and since the dialog is
            // cancelable, Back also changes nothing.
            new AlertDialog.Builder(this.selectListener.activity).setTitle(this.selectListener.activity.getResources().getString(R.string.general_question)).setMessage(this.selectListener.activity.getResources().getString(R.string.popup_help_selectscreenshotmethod1)).setPositiveButton(this.selectListener.activity.getResources().getString(R.string.general_yes), new MethodConfirmListener(this)).setNegativeButton(this.selectListener.activity.getResources().getString(R.string.general_no), new DeclineMethodClickListener(this)).setCancelable(true).create().show();
        }
    }
}
