/*
 * Runnable that, once posted to a handler, puts a loaded bitmap into an image view and switches
 * its view switcher to child 1. This lets image results reach the views on the handler's thread.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class BitmapUpdateTask
        implements Runnable
{
    BitmapUpdateTask(ImageListAdapter paramImageListAdapter, ImageView paramImageView, Bitmap paramBitmap, ViewSwitcher paramViewSwitcher)
    {
        this.adapter = paramImageListAdapter;
        this.imageView = paramImageView;
        this.bitmap = paramBitmap;
        this.switcher = paramViewSwitcher;
    }

    @Override
    public final void run()
    {
                // Any exception is swallowed, so a failed update leaves the switcher showing
                // whichever child it showed before.
                try {
                    this.imageView.setImageBitmap(this.bitmap);
                    this.switcher.setDisplayedChild(1);
                }
                catch (Exception localException)
                {

                }
    }

    final ImageListAdapter adapter;
    private final Bitmap bitmap;
    private final ImageView imageView;
    private final ViewSwitcher switcher;
}
