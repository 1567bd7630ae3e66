package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app: Robolectric plays the device and launches the launcher screen viewStart the way
 * Android does (the real manifest, resources and MyApplication), prints what the screen shows and
 * writes a picture of the window to target/viewStart.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The vendor's count request goes to this machine only (a closed port unless set otherwise)
		if (System.getProperty("standin.server") == null) {
			System.setProperty("standin.server", "http://127.0.0.1:1");
		}
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		viewStart activity = Robolectric.buildActivity(viewStart.class, launch).setup().get();
		ShadowLooper.idleMainLooper();

		System.out.println("Application: " + activity.getApplication().getClass().getName());
		ListAdapter adapter = activity.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Preference p = (Preference) adapter.getItem(i);
			if (p instanceof PreferenceCategory) {
				System.out.println("== " + p.getTitle());
			} else {
				System.out.println("   " + p.getTitle() + "  [" + p.getSummary() + "]");
			}
		}
		System.out.println("Buttons: [" + ((Button) activity.findViewById(R.id.bttn1)).getText() + "] ["
				+ ((Button) activity.findViewById(R.id.bttn2)).getText() + "]");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog on top: " + org.robolectric.Shadows.shadowOf(dialog).getTitle());
		}

		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("user.dir"), "target/viewStart.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Window picture: " + png);
	}
}
