package com.seldetra.screenshotnowtrial;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The View button: opens the screenshot in the viewer the system picks.
 */
final class ViewMenuClickListener implements View.OnClickListener {
    final viewScreenshotTaken activity;

    ViewMenuClickListener(viewScreenshotTaken viewscreenshottaken) {
        this.activity = viewscreenshottaken;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + this.activity.screenshotPath), "image/*");
            this.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
