package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.seldetra.screenshotnowtrial.crop.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The gallery (viewScreenshots) on picture files in the save folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1200dp")
public class GalleryTest {
	static final int RED = Color.RED, BLUE = Color.BLUE, POS = AlertDialog.BUTTON_POSITIVE;
	Application app;
	PreferenceStore prefs;
	File dir;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = new PreferenceStore(app);
		dir = new File(ScreenshotHelper.getSaveLocation(prefs));
		prefs.putBoolean("mssg_viewscreenshotsfe32fr", true);
		prefs.putBoolean("mssg_viewscreenshotser4355", true);
	}

	// ---- browse

	@Test
	public void browseListsNewestFirstAndLoadsThumbnails() throws Exception {
		File a = png("a.png", 300, 200, RED, 1000000L);
		File b = png("b.png", 300, 200, Color.GREEN, 3000000L);
		File c = png("c.png", 300, 200, BLUE, 5000000L);
		png("c.png.bak", 300, 200, BLUE, 2000000L);
		new File(dir, "notes.txt").createNewFile();
		viewScreenshots v = open();
		assertEquals(3, v.imageAdapter.getCount());
		assertEquals(b.getPath(), v.imageAdapter.getItem(0));
		assertEquals(c.getPath(), v.imageAdapter.getItem(1));
		assertEquals(a.getPath(), v.imageAdapter.getItem(2));
		until(() -> ((ViewSwitcher) cell(v, 0)).getDisplayedChild() == 1);
		Bitmap thumb = ((BitmapDrawable) ((ImageView) ((ViewGroup) cell(v, 0).getChildAt(1)).getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(150, thumb.getWidth());
		assertEquals(100, thumb.getHeight());
		assertEquals(Color.GREEN, thumb.getPixel(10, 10));
	}

	@Test
	public void noticesShowUntilDontShowAgainIsTicked() throws Exception {
		prefs.putBoolean("mssg_viewscreenshotser4355", false);
		prefs.putBoolean("mssg_viewscreenshotsfe32fr", false);
		viewScreenshots v = open();
		assertTrue(shows(s(R.string.popup_noscreenshotsyet1)));
		v.fastEdit.dontShowCheck.setChecked(true);
		press(POS);
		assertTrue(prefs.getBoolean("mssg_viewscreenshotser4355", false));
		png("a.png", 20, 20, RED, 1000000L);
		open();
		assertTrue(shows(s(R.string.popup_selectmultiplescreenshots1)));
		press(POS);
		assertFalse(prefs.getBoolean("mssg_viewscreenshotsfe32fr", true));
		v = open();
		assertTrue(shows(s(R.string.popup_selectmultiplescreenshots1)));
		v.fastEdit.dontShowCheck.setChecked(true);
		press(POS);
		AlertDialog last = dialog();
		open();
		assertSame(last, dialog());
	}

	@Test
	public void aReplacedGridAdapterQuitsItsLoaderThread() throws Exception {
		png("a.png", 20, 20, RED, 1000000L);
		viewScreenshots v = open();
		Thread loader = ReflectionHelpers.getField(v.imageAdapter, "imageLoader");
		shadowOf(v).clickMenuItem(1002);
		for (int i = 0; i < 50 && loader.isAlive(); i++) {
			System.gc();
			System.runFinalization();
			idle();
		}
		assertFalse(loader.isAlive());
	}

	// ---- select

	@Test
	public void withSelectedButtonFollowsTheSelection() throws Exception {
		png("a.png", 20, 20, RED, 1000000L);
		png("b.png", 20, 20, RED, 2000000L);
		png("c.png", 20, 20, RED, 3000000L);
		viewScreenshots v = open();
		assertEquals(View.GONE, v.btnSelect.getVisibility());
		box(v, 0).performClick();
		box(v, 2).performClick();
		assertEquals(View.VISIBLE, v.btnSelect.getVisibility());
		assertEquals(label(2), v.btnSelect.getText().toString());
		box(v, 0).performClick();
		assertEquals(label(1), v.btnSelect.getText().toString());
		shadowOf(v).clickMenuItem(1002);
		until(() -> v.btnSelect.getVisibility() == View.GONE && !box(v, 2).isChecked());
		assertEquals(label(0), v.btnSelect.getText().toString());
		shadowOf(v).clickMenuItem(1001);
		until(() -> v.imageAdapter.selected.size() == 3 && box(v, 1).isChecked());
		assertEquals(label(3), v.btnSelect.getText().toString());
	}

	// ---- one picture

	@Test
	public void onePicturesMenuViewsSharesAndDeletesAfterYes() throws Exception {
		File a = png("a.png", 20, 20, RED, 1000000L);
		File bak = png("a.png.bak", 20, 20, RED, 1000000L);
		png("b.png", 20, 20, RED, 2000000L);
		viewScreenshots v = open();
		cell(v, 1).performClick();
		assertEquals(6, shadowOf(dialog()).getItems().length);
		pick(0);
		Intent view = shadowOf(v).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file://" + a.getPath(), view.getData().toString());
		assertEquals("image/*", view.getType());
		cell(v, 1).performClick();
		pick(2);
		v.fastEdit.valueEdit.setText("copy");
		press(POS);
		assertTrue(new File(ScreenshotHelper.getTempDir(prefs) + "copy.png").exists());
		cell(v, 1).performClick();
		pick(5);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.exists());
		cell(v, 1).performClick();
		pick(5);
		press(POS);
		until(() -> !a.exists() && v.imageAdapter.getCount() == 1);
		assertFalse(bak.exists());
	}

	@Test
	public void revertWithoutBackupOnlyTellsSo() throws Exception {
		File a = png("a.png", 20, 20, RED, 1000000L);
		viewScreenshots v = open();
		cell(v, 0).performClick();
		pick(4);
		assertTrue(shows(s(R.string.popup_cannotreverttoorig1)));
		assertEquals(RED, pixel(a, 0, 0));
	}

	@Test
	public void editMenusOpenTheDialogTheirLabelsName() throws Exception {
		png("a.png", 20, 20, RED, 1000000L);
		viewScreenshots v = open();
		int[] titles = { R.string.general_rotate, R.string.general_mirror, R.string.screenshotadjustments_switchcolors };
		for (int i = 0; i < 3; i++) {
			cell(v, 0).performClick();
			pick(1);
			assertEquals(s(R.string.general_rotate), shadowOf(dialog()).getItems()[4].toString());
			pick(4 + i);
			assertEquals(s(titles[i]), shadowOf(dialog()).getTitle().toString());
		}
		box(v, 0).performClick();
		for (int i = 0; i < 3; i++) {
			v.btnSelect.performClick();
			pick(3);
			pick(1 + i);
			assertEquals(s(titles[i]), shadowOf(dialog()).getTitle().toString());
		}
	}

	// ---- with selected

	@Test
	public void withSelectedSavesAZipInTheFolderChosenInTheBrowser() throws Exception {
		png("a.png", 20, 20, RED, 1000000L);
		png("b.png", 20, 20, BLUE, 2000000L);
		File zips = new File(dir.getParentFile(), "zips");
		zips.mkdirs();
		prefs.putString("temp_multizip_folder1we", dir.getParent());
		viewScreenshots v = selectAll(open());
		v.btnSelect.performClick();
		pick(2);
		ListView list = v.fastEdit.browseList;
		assertEquals("../", row(list, 0).get("line1"));
		assertEquals(android.R.drawable.ic_menu_revert, row(list, 0).get("img"));
		int z = rowOf(list, "zips/");
		assertEquals(ImageUtils.getFileIcon("folder"), row(list, z).get("img"));
		list.performItemClick(null, z, 0);
		assertEquals(zips.getPath(), v.fastEdit.currentDir);
		assertEquals("../", row(list, 0).get("line1"));
		v.fastEdit.fileNameEdit.setText("shots");
		press(POS);
		File zip = new File(zips, "shots.zip");
		finish(v);
		ZipFile zf = new ZipFile(zip);
		assertTrue(zf.getEntry("a.png") != null && zf.getEntry("b.png") != null);
		zf.close();
		assertTrue(shows(zip.getPath()));
	}

	@Test
	public void withSelectedSharesAZipMadeInTheTempFolder() throws Exception {
		png("a.png", 20, 20, RED, 1000000L);
		png("b.png", 20, 20, BLUE, 2000000L);
		viewScreenshots v = selectAll(open());
		v.btnSelect.performClick();
		pick(1);
		v.fastEdit.valueEdit.setText("mail");
		press(POS);
		File zip = new File(ScreenshotHelper.getTempDir(prefs) + "mail.zip");
		until(() -> shadowOf(v).peekNextStartedActivity() != null);
		Intent send = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(zip), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("application/zip", send.getType());
		ZipFile zf = new ZipFile(zip);
		assertEquals(2, zf.size());
		zf.close();
	}

	@Test
	public void withSelectedRevertAndDeleteRunOnlyAfterYes() throws Exception {
		File a = png("a.png", 4, 4, BLUE, 5000000L);
		File bak = png("a.png.bak", 4, 4, RED, 1000000L);
		File b = png("b.png", 4, 4, BLUE, 2000000L);
		viewScreenshots v = selectAll(open());
		v.btnSelect.performClick();
		pick(5);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(BLUE, pixel(a, 0, 0));
		v.btnSelect.performClick();
		pick(5);
		press(POS);
		finish(v);
		assertEquals(RED, pixel(a, 0, 0));
		assertEquals(5000000L, a.lastModified());
		assertTrue(shows(s(R.string.general_revertingisdone)));
		v.btnSelect.performClick();
		pick(6);
		press(POS);
		until(() -> !a.exists() && !b.exists() && v.imageAdapter.getCount() == 0);
		assertFalse(bak.exists());
		assertEquals(View.GONE, v.btnSelect.getVisibility());
	}

	// ---- edit all

	@Test
	public void editAllMirrorsSwitchesColoursAndRotates() throws Exception {
		File a = halves("a.png", 1000000L);
		File b = halves("b.png", 2000000L);
		prefs.putBoolean("fastedit_mirror_horizontal_temp", true);
		prefs.putString("fastedit_switchcolors_temp", "r-g");
		prefs.putInt("fastedit_rotate_temp", 90);
		viewScreenshots v = selectAll(open());
		editAll(v, 2);
		assertEquals(BLUE, pixel(a, 0, 0));
		assertEquals(RED, pixel(b, 3, 0));
		editAll(v, 3);
		assertEquals(Color.GREEN, pixel(a, 3, 0));
		assertEquals(BLUE, pixel(b, 0, 0));
		editAll(v, 1);
		Bitmap r = BitmapFactory.decodeFile(a.getPath());
		assertEquals(2, r.getWidth());
		assertEquals(4, r.getHeight());
		assertEquals(label(2), v.btnSelect.getText().toString());
	}

	@Test
	public void editAllAddsInformationAndOverlaysAnImageChosenInTheBrowser() throws Exception {
		File a = png("a.png", 200, 120, Color.WHITE, 1000000L);
		File logo = png(new File(dir.getParentFile(), "logo.png"), 10, 10, Color.BLACK);
		viewScreenshots v = selectAll(open());
		v.btnSelect.performClick();
		pick(3);
		pick(0);
		v.fastEdit.customTextEdit.setText("HELLO");
		press(POS);
		finish(v);
		assertTrue(changed(a, 0, 0, 200, 120));
		png("a.png", 200, 120, Color.WHITE, 1000000L);
		v.btnSelect.performClick();
		pick(3);
		pick(4);
		AlertDialog overlay = dialog();
		clickButton(overlay.getWindow().getDecorView(), s(R.string.general_browse));
		ListView list = v.fastEdit.browseList;
		browseTo(list, logo.getParentFile());
		list.performItemClick(null, rowOf(list, "logo.png"), 0);
		assertEquals(logo.getPath(), v.fastEdit.overlayFileEdit.getText().toString());
		overlay.getButton(POS).performClick();
		idle();
		finish(v);
		assertTrue(changed(a, 190, 110, 200, 120));
		assertFalse(changed(a, 0, 0, 10, 10));
	}

	@Test
	public void editAllCropsEveryPictureToTheRectangleCropImageReturns() throws Exception {
		File a = halves("a.png", 1000000L);
		File b = halves("b.png", 2000000L);
		viewScreenshots v = selectAll(open());
		v.btnSelect.performClick();
		pick(3);
		pick(6);
		press(POS);
		Intent crop = shadowOf(v).getNextStartedActivityForResult().intent;
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		assertTrue(crop.getBooleanExtra("return-data", false));
		shadowOf(v).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_x", 2));
		idle();
		assertTrue(shows(s(R.string.popup_croppingwrong1)));
		assertEquals(4, BitmapFactory.decodeFile(a.getPath()).getWidth());
		shadowOf(v).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_x", 2)
				.putExtra("crop_y", 0).putExtra("crop_width", 2).putExtra("crop_height", 2));
		finish(v);
		for (File f : new File[] { a, b }) {
			Bitmap r = BitmapFactory.decodeFile(f.getPath());
			assertEquals(2, r.getWidth());
			assertEquals(BLUE, r.getPixel(0, 0));
		}
	}

	@Test
	public void editAllCombinesIntoOneNewNamedFileWithBackup() throws Exception {
		File a = png("a.png", 4, 2, RED, 1000000L);
		File b = png("b.png", 3, 5, BLUE, 2000000L);
		prefs.putString("fastedit_combine_orientation", "vertical");
		prefs.putString("key_generalsettings_savefilename", "joined%incrementalcounter%");
		viewScreenshots v = open();
		box(v, 1).performClick();
		box(v, 0).performClick();
		editAll(v, 5);
		File out = new File(dir, "joined1.png");
		Bitmap r = BitmapFactory.decodeFile(out.getPath());
		assertEquals(4, r.getWidth());
		assertEquals(7, r.getHeight());
		assertEquals(RED, r.getPixel(0, 0));
		assertEquals(BLUE, r.getPixel(0, 2));
		assertTrue(new File(dir, "joined1.png.bak").exists());
		assertEquals(2, BitmapFactory.decodeFile(a.getPath()).getHeight());
		until(() -> v.imageAdapter.getCount() == 3);
		assertEquals(label(2), v.btnSelect.getText().toString());
	}

	@Test
	public void editAllReportsAPictureItCannotLoadAndKeepsItsFile() throws Exception {
		png("a.png", 4, 4, RED, 2000000L);
		File bad = new File(dir, "bad.png");
		FileOutputStream out = new FileOutputStream(bad);
		out.write("not a picture".getBytes());
		out.close();
		bad.setLastModified(1000000L);
		prefs.putString("fastedit_switchcolors_temp", "r-g");
		viewScreenshots v = selectAll(open());
		editAll(v, 3);
		assertTrue(shows(s(R.string.general_erroroccured)));
		assertEquals(13, bad.length());
	}

	// ---- helpers

	viewScreenshots open() throws Exception {
		// as ViewScreenshotsClickListener starts it
		ActivityController<viewScreenshots> c = Robolectric.buildActivity(viewScreenshots.class,
				new Intent(app, viewScreenshots.class)).create();
		viewScreenshots v = c.get();
		// ImageLoader makes its Handler in run(): let the thread start before the grid lays out
		Object loader = ReflectionHelpers.getField(v.imageAdapter, "imageLoader");
		until(() -> ReflectionHelpers.getField(loader, "handler") != null);
		c.start().postCreate(null).resume().visible();
		idle();
		return v;
	}

	viewScreenshots selectAll(viewScreenshots v) throws Exception {
		for (int i = 0; i < v.imageAdapter.getCount(); i++)
			box(v, i).performClick();
		return v;
	}

	void editAll(viewScreenshots v, int item) throws Exception {
		v.btnSelect.performClick();
		pick(3);
		pick(item);
		press(POS);
		finish(v);
	}

	/** waits for the gallery's worker and the result it posts */
	void finish(viewScreenshots v) throws Exception {
		v.thread.join(20000);
		until(() -> !v.pd.dialog.isShowing());
	}

	File png(String name, int w, int h, int color, long time) throws Exception {
		File f = png(new File(dir, name), w, h, color);
		f.setLastModified(time);
		return f;
	}

	File png(File f, int w, int h, int color) throws Exception {
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		return write(bm, f);
	}

	/** 4x2: left half red, right half blue */
	File halves(String name, long time) throws Exception {
		Bitmap bm = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		bm.setPixels(new int[] { RED, RED, BLUE, BLUE, RED, RED, BLUE, BLUE }, 0, 4, 0, 0, 4, 2);
		File f = write(bm, new File(dir, name));
		f.setLastModified(time);
		return f;
	}

	File write(Bitmap bm, File f) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	int pixel(File f, int x, int y) {
		Bitmap bm = BitmapFactory.decodeFile(f.getPath());
		return bm == null ? 0 : bm.getPixel(x, y);
	}

	boolean changed(File f, int x0, int y0, int x1, int y1) {
		Bitmap bm = BitmapFactory.decodeFile(f.getPath());
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (bm.getPixel(x, y) != Color.WHITE)
					return true;
		return false;
	}

	ViewGroup cell(viewScreenshots v, int i) {
		return (ViewGroup) v.imagegrid.getChildAt(i);
	}

	CheckBox box(viewScreenshots v, int i) {
		return (CheckBox) ((ViewGroup) cell(v, i).getChildAt(1)).getChildAt(1);
	}

	String label(int n) {
		return s(R.string.general_withselected) + " (" + n + ")";
	}

	String s(int id) {
		return app.getString(id);
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void pick(int item) throws Exception {
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	void press(int button) throws Exception {
		dialog().getButton(button).performClick();
		idle();
	}

	boolean shows(String text) {
		return dialog().isShowing() && find(dialog().getWindow().getDecorView(), text) != null;
	}

	View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	void clickButton(View root, String text) throws Exception {
		find(root, text).performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	Map<String, Object> row(ListView list, int i) {
		return (Map<String, Object>) list.getAdapter().getItem(i);
	}

	int rowOf(ListView list, String line1) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (line1.equals(row(list, i).get("line1")))
				return i;
		throw new AssertionError(line1 + " not listed");
	}

	/** clicks down from the folder shown to the target folder */
	void browseTo(ListView list, File target) throws Exception {
		for (String part : target.getPath().substring(1).split("/"))
			list.performItemClick(null, rowOf(list, part + "/"), 0);
		idle();
	}

	void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !holds(done); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.call());
	}

	/** false while the grid is between adapters */
	boolean holds(Callable<Boolean> done) throws Exception {
		try {
			return done.call();
		} catch (NullPointerException e) {
			return false;
		}
	}
}
