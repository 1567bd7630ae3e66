/*
 * Backs a list whose rows show a title, summary and detail for each CaptureMethod item, plus a
 * thumbnail that loads in the background. The constructor starts an ImageLoader with this adapter
 * as its listener. Results arrive in onImageLoaded and are posted to a Handler bound to the
 * constructing thread's looper, where BitmapUpdateTask applies them. getView recycles rows through
 * a ViewHolder tag. It asks the loader for an image only when the row's switcher is untagged or
 * tagged with a different method name, so rebinding a row to the same item does not reload it.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends BaseAdapter implements ImageLoadListener
{
    LayoutInflater inflater;

    private View.OnClickListener clickListener;

    private Context context = null;

    private ImageLoader imageLoader  = null;

    private Handler handler;
    /**
     * The constructor replaces this with the caller's list by reference, so getCount and getItem
     * read that same list.
     */
    List items = new ArrayList();

    public ImageListAdapter(Context paramContext, View.OnClickListener pClickListener, List paramList) {
        this.context = paramContext;
        this.clickListener = pClickListener;
        this.items = paramList;

        this.inflater = LayoutInflater.from(this.context);

        this.imageLoader = new ImageLoader(this);
        this.imageLoader.start();

        this.handler = new Handler();
    }

    @Override
    public final void onImageLoaded(ViewSwitcher switcher, ImageView image, Bitmap bitmap) {
        // Posting defers the view changes to the handler's thread, whatever thread the loader
        // calls this from.
        this.handler.post(new BitmapUpdateTask(this, image, bitmap, switcher));
    }

    @Override
    protected final void finalize()
            throws Throwable
    {
        super.finalize();
        // The loader is stopped only when the adapter is finalized; nothing else in this class
        // stops it.
        this.imageLoader.quit();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        // A position at or past the end gives null, while a negative position reaches List.get and
        // throws.
        if (paramInt < this.items.size()) return this.items.get(paramInt);
        return null;
    }

    @Override
    public final long getItemId(int paramInt) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // Each item is cast to CaptureMethod, so the list must hold only that type.
        CaptureMethod method = (CaptureMethod)getItem(paramInt);
        if (paramView == null) {
            localViewHolder = new ViewHolder();


            try {
                // With a null parent the inflater does not apply the layout root's layout params.
                paramView = this.inflater.inflate(R.layout.image_list, null);
                localViewHolder.imageSwitcher = ((ViewSwitcher)paramView.findViewById(R.id.img_viewswitcher));

                localViewHolder.titleView = ((TextView)paramView.findViewById(R.id.text1));
                localViewHolder.subtitleView = ((TextView)paramView.findViewById(R.id.text2));
                localViewHolder.detailView = ((TextView)paramView.findViewById(R.id.text3));


                // Child 0 shows progress while loading, child 1 shows the loaded image
                localViewHolder.imageSwitcher.setPadding(8, 8, 8, 8);
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setLayoutParams(new FrameLayout.LayoutParams(50, 50));
                localViewHolder.imageSwitcher.addView(progressBar);

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(50, 50));
                localViewHolder.imageSwitcher.addView(imageView);


                // The holder travels with the view and is read back in the else branch when the
                // view is recycled.
                paramView.setTag(localViewHolder);
                paramView.setOnClickListener(clickListener);
            }
            catch(Exception e)
            {

            }
        }
        else {
            localViewHolder = (ViewHolder)paramView.getTag();
        }

        localViewHolder.titleView.setText(method.title);
        localViewHolder.subtitleView.setText(method.summary);
        localViewHolder.detailView.setText(method.detail);

        ItemTag itemTag = (ItemTag)localViewHolder.imageSwitcher.getTag();
        // For example, a recycled row tagged with method A that is now asked to show B gets a new
        // tag. It then switches to the spinner and requests B's file.
        if ((itemTag == null) || (!itemTag.item.methodName.equals(method.methodName))) {
                try
                {
                    itemTag = new ItemTag();
                    itemTag.item = method;
                    localViewHolder.imageSwitcher.setTag(itemTag);

                    // Child 1 is the ImageView added when the row was built; the loader fills it,
                    // and BitmapUpdateTask switches back to it.
                    ImageView localImageView = (ImageView)localViewHolder.imageSwitcher.getChildAt(1);
                    localViewHolder.imageSwitcher.setDisplayedChild(0);

                    this.imageLoader.loadImage(method.filePath, localImageView, localViewHolder.imageSwitcher);
                }
                catch (Exception localException)
                {

                }
        }

        // These are set on every bind, for new and recycled rows alike.
        paramView.setClickable(true);
        paramView.setFocusable(true);
        paramView.setOnClickListener(clickListener);

        return paramView;
    }

}
