package com.seldetra.screenshotnowtrial.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seldetra.screenshotnowtrial.ImageUtils;
import com.seldetra.screenshotnowtrial.R;
import com.seldetra.screenshotnowtrial.ScreenshotHelper;
import com.seldetra.screenshotnowtrial.crop.image.ImageHost;
import com.seldetra.screenshotnowtrial.crop.image.ImageSource;

import java.io.FileOutputStream;

/**
 * Shows the picture of the intent's data with a frame to resize (touch near an edge) or drag
 * (touch elsewhere). Save returns RESULT_OK with crop_x, crop_y, crop_width and crop_height in
 * the picture's own pixels and, when an "output" Uri is given, writes the cropped full-size
 * picture there as PNG. Cancel and back return RESULT_CANCELED.
 */
public class CropImage extends Activity {

	ImageSource image;
	Bitmap bitmap;
	CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The screen shows at most about 1 MP of the picture; the frame is mapped back on save.
		image = new ImageHost().open(getContentResolver(), getIntent().getData());
		bitmap = image.getBitmap();
		if (bitmap == null) {
			finish();
			return;
		}
		cropView = new CropView(this);

		Button save = new Button(this);
		save.setText(getResources().getString(R.string.general_save));
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		Button cancel = new Button(this);
		cancel.setText(getResources().getString(R.string.general_cancel));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(buttons);
		setContentView(layout);
	}

	/**
	 * Scales the frame from the shown bitmap to the picture file, e.g. 512 shown of 1024 doubles
	 * it, then returns it and writes the cropped picture to "output" if one was given.
	 */
	void save() {
		int[] size = ScreenshotHelper.getImageDimensions(image.getPath());
		float fx = size[0] / (float) bitmap.getWidth();
		float fy = size[1] / (float) bitmap.getHeight();
		int x = Math.round(cropView.frame.left * fx);
		int y = Math.round(cropView.frame.top * fy);
		int w = Math.min(Math.round(cropView.frame.width() * fx), size[0] - x);
		int h = Math.min(Math.round(cropView.frame.height() * fy), size[1] - y);

		Intent result = new Intent();
		result.putExtra("crop_x", x);
		result.putExtra("crop_y", y);
		result.putExtra("crop_width", w);
		result.putExtra("crop_height", h);

		Uri output = getIntent().getParcelableExtra("output");
		if (output != null) {
			try {
				// Read in full and overwritten in place (same file, not a new one), so observers
				// of the file see the write.
				Bitmap full = ImageUtils.loadBitmap(image.getPath());
				Bitmap cropped = Bitmap.createBitmap(full, x, y, w, h);
				FileOutputStream out = new FileOutputStream(output.getPath(), false);
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
			} catch (Exception e) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		}
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * The bitmap fitted into the view, darkened outside the frame. frame is in bitmap pixels.
	 */
	final class CropView extends View {
		final RectF frame;
		final Paint shade = new Paint();
		final Paint border = new Paint();
		float scale = 1;
		float left;
		float top;
		float lastX;
		float lastY;
		boolean moveLeft, moveTop, moveRight, moveBottom;

		CropView(Context context) {
			super(context);
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// starts on the middle 80% of the picture
			frame = new RectF(bw / 10f, bh / 10f, bw - bw / 10f, bh - bh / 10f);
			shade.setColor(0x88000000);
			border.setColor(Color.WHITE);
			border.setStyle(Paint.Style.STROKE);
			border.setStrokeWidth(3);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
			left = (getWidth() - bitmap.getWidth() * scale) / 2;
			top = (getHeight() - bitmap.getHeight() * scale) / 2;
			RectF shown = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
			canvas.drawBitmap(bitmap, null, shown, null);
			RectF f = new RectF(left + frame.left * scale, top + frame.top * scale, left + frame.right * scale, top + frame.bottom * scale);
			canvas.drawRect(shown.left, shown.top, shown.right, f.top, shade);
			canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, shade);
			canvas.drawRect(shown.left, f.top, f.left, f.bottom, shade);
			canvas.drawRect(f.right, f.top, shown.right, f.bottom, shade);
			canvas.drawRect(f, border);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// touch positions in bitmap pixels
			float x = (event.getX() - left) / scale;
			float y = (event.getY() - top) / scale;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// within 24 screen pixels of an edge grabs that edge (two at a corner)
				float grab = 24 / scale;
				boolean across = y > frame.top - grab && y < frame.bottom + grab;
				boolean along = x > frame.left - grab && x < frame.right + grab;
				moveLeft = across && Math.abs(x - frame.left) < grab;
				moveRight = across && !moveLeft && Math.abs(x - frame.right) < grab;
				moveTop = along && Math.abs(y - frame.top) < grab;
				moveBottom = along && !moveTop && Math.abs(y - frame.bottom) < grab;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float dx = x - lastX;
				float dy = y - lastY;
				if (!moveLeft && !moveRight && !moveTop && !moveBottom) {
					// drag the whole frame, kept inside the picture
					dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
					dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
					frame.offset(dx, dy);
				} else {
					// the frame keeps at least 8 pixels each way
					if (moveLeft)
						frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - 8));
					if (moveRight)
						frame.right = Math.min(bitmap.getWidth(), Math.max(frame.right + dx, frame.left + 8));
					if (moveTop)
						frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - 8));
					if (moveBottom)
						frame.bottom = Math.min(bitmap.getHeight(), Math.max(frame.bottom + dy, frame.top + 8));
				}
				invalidate();
			}
			lastX = x;
			lastY = y;
			return true;
		}
	}
}
