package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class ScreenshotAdapter extends BaseAdapter implements ImageLoadListener {

	private Context context = null;
	private View.OnClickListener clickListener;
	private File folder;
	private ImageLoader imageLoader = null;
	private Handler handler;
	public String[] imagePaths;
	viewScreenshots activity;
	List selected = new ArrayList();
	public int count = 0;
	public String selectionLabelFormat = "With selected (%numb%)";
	
	public ScreenshotAdapter(Context context, View.OnClickListener clickListener, String folderPath, viewScreenshots activity, List selected) {
		this.context = context;
		this.clickListener = clickListener;
		this.folder = new File(folderPath);
		this.activity = activity;
		selectionLabelFormat = this.context.getResources().getString(R.string.general_withselected) + " (%numb%)";
		if(selected!=null) {
			this.selected = selected;
			if(this.selected.size()>0) {
				this.activity.btnSelect.setEnabled(true);
				this.activity.btnSelect.setVisibility(View.VISIBLE);
				this.activity.btnSelect.setText(selectionLabelFormat.replace("%numb%", ""+this.selected.size()));
			}
		}

		File[] folderfiles = folder.listFiles();
		// A missing or unreadable folder lists as null; the checks below then report it.
		if (folderfiles == null) folderfiles = new File[0];
		Arrays.sort(folderfiles, new BackupAwareComparator(this));
		List images = new ArrayList();
		for (File file : folderfiles) {
			if (file.getName().endsWith(".png") || 
				file.getName().endsWith(".jpg") || 
				file.getName().endsWith(".jpeg")) {
				images.add(file.getAbsolutePath());
			}
		}
		imagePaths = (String[]) images.toArray(new String[images.size()]);
		count = imagePaths.length;
		
		if (!folder.canRead()) {
			throw sneakyThrow(new Exception(this.context.getResources().getString(R.string.general_cantreadthispath)));
		} else if (!folder.isDirectory()) {
			throw sneakyThrow(new Exception(this.context.getResources().getString(R.string.general_pathisnotdirectory)));
		}
		// The loader thread gets only a weak link, so an adapter no longer used can be finalized,
		// and finalize quits the thread.
		imageLoader = new ImageLoader(new WeakLoadListener(this));
		imageLoader.start();
		
		handler = new Handler();
	}

	@Override
	public void onImageLoaded(ViewSwitcher viewSwitcher, ImageView img, Bitmap bitmap) {
		handler.post(new SetBitmapTask(this, img, bitmap, viewSwitcher));
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		imageLoader.quit();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		//if position is outside of range, return null
		if(position < imagePaths.length) {
			return imagePaths[position];
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View existingView, ViewGroup parent) {
		String imgPath = (String)getItem(position);

		ViewSwitcher viewSwitcher = null;
		if (existingView == null) {
			viewSwitcher = new ViewSwitcher(context);
			viewSwitcher.setPadding(8, 8, 8, 8);

			//First is a progress bar...
			ProgressBar progressBar = new ProgressBar(context);
			progressBar.setLayoutParams(new FrameLayout.LayoutParams(80, 80));
			viewSwitcher.addView(progressBar);

			//Second child in the viewSwitcher is a layout with the ImageView and a checkbox
			RelativeLayout imgrel = new RelativeLayout(context);
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new FrameLayout.LayoutParams(150, 150));
			imgrel.addView(imageView);
			
			CheckBox checkbox = new CheckBox(context);
			checkbox.setButtonDrawable(R.drawable.btn_check_holo_dark);
			checkbox.setGravity(Gravity.CENTER_HORIZONTAL);
			checkbox.setBackgroundColor(0xC8FFFFFF);
			checkbox.setOnCheckedChangeListener(new SelectionChangeListener(this));
			if(selected.contains(imgPath)) {
				checkbox.setChecked(true);
			} else {
				checkbox.setChecked(false);
			}
	        imgrel.addView(checkbox);
			
			viewSwitcher.addView(imgrel);
			viewSwitcher.setOnClickListener(clickListener);
			
		} else {
			viewSwitcher = (ViewSwitcher) existingView;
		}

		//cast the tag of viewswitcher to TextHolder to get reference of the text string
		TextHolder currentHolder = (TextHolder) viewSwitcher.getTag();
		//This code is executed when
		//1) row is reused and
		//2) when the row is new
		if (currentHolder == null || !currentHolder.text.equals(imgPath)) {
			try {
				//Create a tag holding the image path
				TextHolder tag = new TextHolder();
				tag.text = imgPath;
				viewSwitcher.setTag(tag);
				RelativeLayout imgrel = (RelativeLayout) viewSwitcher.getChildAt(1);
				ImageView imageView = (ImageView) imgrel.getChildAt(0);
				CheckBox checkbox = (CheckBox) imgrel.getChildAt(1);

				if(selected.contains(imgPath)) {
					checkbox.setChecked(true);
				} else {
					checkbox.setChecked(false);
				}
				
				viewSwitcher.setDisplayedChild(0);
				this.imageLoader.loadImage(imgPath, imageView, viewSwitcher);
			} catch (Exception e) {
			}
		}

		return viewSwitcher;
	}

	// Passes loaded images on to the adapter while it is still in use
	private static final class WeakLoadListener implements ImageLoadListener {
		private final WeakReference<ScreenshotAdapter> adapter;

		WeakLoadListener(ScreenshotAdapter adapter) {
			this.adapter = new WeakReference<ScreenshotAdapter>(adapter);
		}

		@Override
		public void onImageLoaded(ViewSwitcher viewSwitcher, ImageView img, Bitmap bitmap) {
			ScreenshotAdapter screenshotAdapter = adapter.get();
			if (screenshotAdapter != null) {
				screenshotAdapter.onImageLoaded(viewSwitcher, img, bitmap);
			}
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
