/*
 * Applies a loaded bitmap to its image view and flips the switcher from the progress bar to the
 * image. The adapter posts it to its handler, so it runs on the thread that created that handler.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class SetBitmapTask implements Runnable {
    final ScreenshotAdapter screenshotAdapter;
    private final ImageView img;
    private final Bitmap bitmap;
    private final ViewSwitcher viewSwitcher;

    SetBitmapTask(ScreenshotAdapter adapter, ImageView img, Bitmap bitmap, ViewSwitcher viewSwitcher) {
        this.screenshotAdapter = adapter;
        this.img = img;
        this.bitmap = bitmap;
        this.viewSwitcher = viewSwitcher;
    }
    
    @Override
    public final void run() {
        try {
            img.setImageBitmap(bitmap);
            // Child 1 is the layout holding the image and checkbox; child 0, the progress bar,
            // shows while loading.
            viewSwitcher.setDisplayedChild(1);
        } catch (Exception e) {}
    }
}
