/*
 * Shows Bitmap values in ImageViews for a SimpleAdapter. When the view is an ImageView and the
 * value a Bitmap, it sets the image and returns true, so the adapter skips its own binding; in
 * every other case it returns false and the adapter binds normally.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class BitmapViewBinder implements SimpleAdapter.ViewBinder {
    BitmapViewBinder(DialogFactory dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        if(view instanceof ImageView & data instanceof Bitmap) {
            ImageView imageView = (ImageView)view;
            Bitmap bitmap = (Bitmap)data;
            imageView.setImageBitmap(bitmap);
            return true;
        } else {
            return false;
        }
    }

    final DialogFactory dialogs;
}
