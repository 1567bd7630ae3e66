/*
 * Runs on the loader thread and decodes one image scaled toward 150 by 150. It then hands the
 * bitmap, with its target view and switcher, to the loader's current listener.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class ImageLoadTask implements Runnable {
    final ImageLoader imageLoader;
    private final ImageView img;
    private final String imagePath;
    private final ViewSwitcher viewSwitcher;

    ImageLoadTask(ImageLoader imageLoader, ImageView img, String imagePath, ViewSwitcher viewSwitcher) {
        this.imageLoader = imageLoader;
        this.img = img;
        this.imagePath = imagePath;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    public final void run() {
        try {
            // The image view's monitor is held through decoding and delivery, so other code
            // locking on the same view waits.
            synchronized (img) {
                Bitmap bitmap = ImageUtils.loadScaledBitmap(imagePath, 150, 150, true);
                try {
                    // Listener errors are swallowed and decode errors are only printed, so neither
                    // escapes run and stops the looper thread.
                    if(imageLoader.listener != null) {
                    	imageLoader.listener.onImageLoaded(this.viewSwitcher, img, bitmap);
                    }
                } catch(Exception e) {}
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
