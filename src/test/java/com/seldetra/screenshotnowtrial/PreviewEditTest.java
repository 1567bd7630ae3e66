/*
 * Drives the post-capture preview with Robolectric against a PNG rewritten before each test, then
 * checks the pixels of the file on disk. The helpers open the preview with the extras the capture
 * service sends and tap through its Edit and Other list dialogs. They wait on the activity's
 * worker thread and then idle the main looper, so that posted results such as reloads run. Editors
 * are built from the intent the preview last started, so each job runs from preview to dialog to
 * worker to file to reload. The tests share the picture file, the default SharedPreferences and
 * the most recently shown AlertDialog, so the dialog helpers act on whichever dialog appeared
 * last.
 */
package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.seldetra.screenshotnowtrial.crop.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The preview after a capture (viewScreenshotTaken), opened as the capture service opens it, and
 * the editors and crop screen it starts, on a real picture file: left half red, right half blue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewEditTest {
	/**
	 * RED and BLUE are the picture's two halves; GREEN is what the colour switch, the draw colour
	 * and the overlay image produce, so any green pixel shows an edit took place.
	 */
	static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN;
	Context app = RuntimeEnvironment.getApplication();
	File pic;

	@Before
	public void setUp() throws Exception {
		// The folder may already exist, so the result of mkdirs is not checked; the picture is
		// written again before every test so each one starts from the same 200 x 100 red and blue
		// file.
		File dir = new File(Environment.getExternalStorageDirectory(), "ScreenshotNow");
		dir.mkdirs();
		pic = new File(dir, "shot.png");
		write(halves(200, 100), pic);
	}

	/**
	 * Fills the whole bitmap red, then paints the right half blue from x = w / 2; for 200 x 100
	 * that makes columns 0 to 99 red and 100 to 199 blue.
	 */
	static Bitmap halves(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(RED);
		Paint p = new Paint();
		p.setColor(BLUE);
		new Canvas(b).drawRect(w / 2, 0, w, h, p);
		return b;
	}

	/**
	 * PNG is lossless, so the exact colours written can be compared later pixel by pixel.
	 */
	static void write(Bitmap b, File f) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Decodes the file from disk on every call, so each assertion sees the file as it is now, not
	 * a cached copy.
	 */
	static Bitmap read(File f) {
		return BitmapFactory.decodeFile(f.getPath());
	}

	/**
	 * Stores a Boolean or an Integer with its own type and treats anything else as a String;
	 * commit writes synchronously, so an activity opened right after reads the value.
	 */
	void pref(String key, Object value) {
		android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app).edit();
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer) e.putInt(key, (Integer) value);
		else e.putString(key, (String) value);
		e.commit();
	}

	/**
	 * Sets the same two extras the capture service puts on the preview intent; setup takes the
	 * activity through create, start and resume, and a doafter of "edit" or "share" makes it open
	 * that list at once.
	 */
	viewScreenshotTaken open(String doafter) {
		Intent i = new Intent(app, viewScreenshotTaken.class);
		i.putExtra("_img_loc", pic.getPath());
		i.putExtra("_doafter", doafter);
		return Robolectric.buildActivity(viewScreenshotTaken.class, i).setup().get();
	}

	/**
	 * Runs the tasks queued on the main looper, such as dialog clicks and the reload a worker
	 * posts.
	 */
	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The helpers below act only on the most recently shown dialog, so each must be called right
	 * after the dialog it means has appeared.
	 */
	static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void clickItem(int index) {
		shadowOf(latest()).clickOnItem(index);
		idle();
	}

	static void clickButton(int which) {
		latest().getButton(which).performClick();
		idle();
	}

	/** Chooses one line of the Edit list, as a tap on the Edit button and then on the line does. */
	static void edit(viewScreenshotTaken a, int item) {
		// The Edit list positions used in this file are 0 draw, 1 crop, 2 text, 3 add information,
		// 4 rotate, 5 mirror, 6 switch colours, 7 overlay image, 8 colour detector and 9 edit in
		// another app.
		a.findViewById(R.id.buttonEdit).performClick();
		clickItem(item);
	}

	/** Waits for the preview's worker, then runs what it posted. */
	static void finishWork(Thread t) throws Exception {
		// Waits at most 10 seconds; if the worker is still running after that, the test goes on
		// and fails on its checks instead of hanging.
		t.join(10000);
		idle();
	}

	static Bitmap shown(viewScreenshotTaken a) {
		return ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap();
	}

	/**
	 * String.valueOf turns a CharSequence message into a String, and a null message into "null",
	 * so it can be compared with assertEquals.
	 */
	static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	String str(int id) {
		return app.getString(id);
	}

	static void touch(View v, int action, float x, float y) {
		// Down time and event time are the same instant, with no meta keys; the event is recycled
		// once the view has handled it.
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A stroke of finger moves from (x0,y0) to (x1,y1). */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		touch(v, MotionEvent.ACTION_DOWN, x0, y0);
		// Ten equal steps: dragging from x 20 to x 120 moves 10 units each time and ends exactly
		// on the end point before the up event.
		for (int i = 1; i <= 10; i++) {
			touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		touch(v, MotionEvent.ACTION_UP, x1, y1);
		idle();
	}

	/**
	 * Walks the view tree depth-first in child order, so the colour picker's bars come back in
	 * layout order; the tests use index 0 as red, 1 as green and 2 as blue.
	 */
	static void findSeekBars(View v, List<SeekBar> out) {
		if (v instanceof SeekBar) out.add((SeekBar) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findSeekBars(((ViewGroup) v).getChildAt(i), out);
	}

	<T extends Activity> T startedFrom(Activity from, Class<T> cls) {
		// Takes the next started activity off the shadow's queue, so a second call sees the
		// following start, then builds the activity with that exact intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	static void saveOrCancel(CropImage crop, int button) {
		// Relies on the crop screen's layout: the content root's first child holds the crop view
		// at index 0 and the button bar at index 1, in which 0 is Save and 1 is Cancel.
		ViewGroup screen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) screen.getChildAt(1)).getChildAt(button).performClick();
	}

	// ---- one test per job ----

	@Test
	public void showsPictureOpensTheDoafterMenuAndReloadsWhenTheFileIsRewritten() throws Exception {
		// An empty doafter opens no dialog, so the picture is shown at its full 200 px width.
		viewScreenshotTaken a = open("");
		assertEquals(200, shown(a).getWidth());

		// an editor rewrites the file; the observer's close-write event reloads the preview
		write(halves(60, 30), pic);
		// Calls the observer's handler directly with the event a finished write produces, so the
		// reload does not depend on file-system notifications.
		a.fileObserver.onEvent(FileObserver.CLOSE_WRITE, pic.getPath());
		idle();
		assertEquals(60, shown(a).getWidth());

		// A doafter of "edit" opens the Edit list with its ten lines, and "share" opens the Share
		// list with seven.
		open("edit");
		assertEquals(str(R.string.general_edit), String.valueOf(shadowOf(latest()).getTitle()));
		assertEquals(10, shadowOf(latest()).getItems().length);
		open("share");
		assertEquals(str(R.string.general_share), String.valueOf(shadowOf(latest()).getTitle()));
		assertEquals(7, shadowOf(latest()).getItems().length);
	}

	@Test
	public void backLeavesDeletesOrAsksAsSet() throws Exception {
		// The backup is the picture's path with ".bak" appended; the delete choice has to remove
		// both files.
		File bak = new File(pic.getPath() + ".bak");
		viewScreenshotTaken a = open("");
		// With no back setting stored, back only closes the preview and leaves the picture in
		// place.
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertTrue(pic.exists());

		pref("key_generalsettings_backonpreview", "delete");
		write(halves(10, 10), bak);
		a = open("");
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertFalse(pic.exists());
		assertFalse(bak.exists());

		pref("key_generalsettings_backonpreview", "askdelete");
		write(halves(10, 10), pic);
		a = open("");
		a.onBackPressed();
		assertEquals(str(R.string.popup_suredelete1), message(latest()));
		// In the "askdelete" mode, No still closes the preview but keeps the file, and Yes deletes
		// it.
		clickButton(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertTrue(pic.exists());

		a = open("");
		a.onBackPressed();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertFalse(pic.exists());
	}

	@Test
	public void quickEditsMirrorSwitchColoursAndRotateTheFile() throws Exception {
		// the dialogs start from the choices made last time
		pref("fastedit_mirror_horizontal_temp", true);
		pref("fastedit_switchcolors_temp", "r-g");
		pref("fastedit_rotate_temp", 90);
		viewScreenshotTaken a = open("");

		// The three edits are chained, each working on the file the previous one wrote: mirroring
		// swaps the halves, so x 10 turns blue and x 190 turns red.
		edit(a, 5); // mirror
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		assertEquals(BLUE, read(pic).getPixel(10, 50));
		assertEquals(RED, read(pic).getPixel(190, 50));

		edit(a, 6); // switch colours red and green: red turns green, blue stays
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		assertEquals(BLUE, read(pic).getPixel(10, 50));
		assertEquals(GREEN, read(pic).getPixel(190, 50));

		// Rotation swaps the sides of the picture, 200 x 100 becoming 100 x 200, and the blue half
		// that mirroring moved to the left ends up at the top, above the green half.
		edit(a, 4); // rotate 90 degrees clockwise: the left side goes to the top
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		Bitmap b = read(pic);
		assertEquals(100, b.getWidth());
		assertEquals(200, b.getHeight());
		assertEquals(BLUE, b.getPixel(50, 10));
		assertEquals(GREEN, b.getPixel(50, 190));
		// the preview shows the rewritten file
		assertEquals(100, shown(a).getWidth());
	}

	@Test
	public void quickEditsAddInformationAndOverlayAnImage() throws Exception {
		File overlay = new File(pic.getParentFile(), "logo.png");
		// A fully green 20 x 20 image; with transparency 255 it covers the picture's top-left
		// corner completely.
		Bitmap g = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		g.eraseColor(GREEN);
		write(g, overlay);
		pref("fastedit_text_customtxt_temp", "HELLO");
		pref("fastedit_text_sett_location_temp", "righttop");
		pref("fastedit_overlayimagess_locfile", overlay.getPath());
		pref("fastedit_overlayimagess_location", "lefttop");
		pref("fastedit_overlayimagess_transp", 255);
		viewScreenshotTaken a = open("");

		edit(a, 3); // add information: a text box in the top right
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		Bitmap b = read(pic);
		// Counts non-blue pixels in the top-right 100 x 50 block; more than 50 means something was
		// drawn there, and the bottom-right pixel checked below shows the box stays in the top
		// part.
		int changed = 0;
		for (int x = 100; x < 200; x++)
			for (int y = 0; y < 50; y++)
				if (b.getPixel(x, y) != BLUE) changed++;
		assertTrue("text box drawn", changed > 50);
		assertEquals(BLUE, b.getPixel(190, 95));

		edit(a, 7); // overlay image at the top left, opaque
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		b = read(pic);
		// (5,5) lies inside the 20 x 20 overlay and (50,90) lies outside it, in the untouched red
		// half.
		assertEquals(GREEN, b.getPixel(5, 5));
		assertEquals(RED, b.getPixel(50, 90));
	}

	@Test
	public void cropWritesTheFramedPartBackToTheSameFile() throws Exception {
		viewScreenshotTaken a = open("");
		edit(a, 1);
		// The crop screen is started for a result and is told to write back to the picture's own
		// URI.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(pic), i.getParcelableExtra("output"));
		CropImage crop = Robolectric.buildActivity(CropImage.class, i).setup().get();
		ViewGroup screen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
		View v = screen.getChildAt(0);
		// Draws the crop view once into an off-screen bitmap before touching it, as a screen would
		// do before the first touch arrives.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		// the 200 x 100 picture is fitted into the view and centred
		float scale = Math.min(v.getWidth() / 200f, v.getHeight() / 100f);
		float left = (v.getWidth() - 200 * scale) / 2, top = (v.getHeight() - 100 * scale) / 2;
		// the frame starts on the middle 80% (20,10)-(180,90); its left edge is pulled to x 120
		drag(v, left + 20 * scale, top + 50 * scale, left + 120 * scale, top + 50 * scale);
		((ViewGroup) screen.getChildAt(1)).getChildAt(0).performClick(); // Save

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Bitmap b = read(pic);
		// Pulling the left edge from x 20 to x 120 leaves the frame (120,10)-(180,90): 60 wide and
		// 80 high, starting inside the blue half.
		assertEquals(60, b.getWidth());
		assertEquals(80, b.getHeight());
		assertEquals(BLUE, b.getPixel(0, 0));
		// The crop screen writes the file, and the same close-write event is then handed to the
		// preview, which shows the 60 px result.
		a.fileObserver.onEvent(FileObserver.CLOSE_WRITE, pic.getPath());
		idle();
		assertEquals(60, shown(a).getWidth());
	}

	@Test
	public void drawEditorPaintsInThePickedColourAndSaves() throws Exception {
		viewScreenshotTaken a = open("");
		edit(a, 0);
		viewEditDraw d = startedFrom(a, viewEditDraw.class);

		// Menu item 1 opens the colour picker; setting the bars to 0, 255 and 0 gives opaque
		// green, which becomes the paint colour only after OK.
		shadowOf(d).clickMenuItem(1); // pick colour: green
		List<SeekBar> bars = new ArrayList<SeekBar>();
		findSeekBars(d.colorPicker.getWindow().getDecorView(), bars);
		bars.get(0).setProgress(0);
		bars.get(1).setProgress(255);
		bars.get(2).setProgress(0);
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(GREEN, d.paint.getColor());

		DrawCanvasView v = (DrawCanvasView) d.canvasView;
		// offsetX and offsetY are taken as the picture's centre on screen, so subtracting half of
		// 200 x 100 gives its top-left corner.
		float x0 = v.offsetX - 100, y0 = v.offsetY - 50; // picture's top left on screen
		// A horizontal stroke along y 50 from x 20 to x 180 crosses both halves, which is why the
		// pixels at x 50 and x 150 must both turn green.
		drag(v, x0 + 20, y0 + 50, x0 + 180, y0 + 50);
		// Back asks whether to save; Yes writes the file on the editor's worker thread, which
		// finishWork waits for.
		d.onBackPressed();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(d.worker);

		assertTrue(d.isFinishing());
		Bitmap b = read(pic);
		assertEquals(GREEN, b.getPixel(50, 50));
		assertEquals(GREEN, b.getPixel(150, 50));
		assertEquals(RED, b.getPixel(50, 10));
		// The picked colour is stored as the draw editor's default for next time.
		assertEquals(GREEN, PreferenceManager.getDefaultSharedPreferences(app).getInt("fastedit_draw_sett_color", 0));
	}

	@Test
	public void textEditorPlacesTheTextWhereTouchedAndSaves() throws Exception {
		viewScreenshotTaken a = open("");
		edit(a, 2);
		viewEditText t = startedFrom(a, viewEditText.class);
		// Menu item 3 opens the text dialog; OK copies the typed value into the editor's text
		// field.
		shadowOf(t).clickMenuItem(3); // edit text
		t.dialogs.valueEdit.setText("Hello");
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Hello", t.text);
		View v = t.canvasView;
		// a tap centres the text there: the middle of the blue half
		touch(v, MotionEvent.ACTION_DOWN, t.imageCenterX + 50, t.imageCenterY);
		touch(v, MotionEvent.ACTION_UP, t.imageCenterX + 50, t.imageCenterY);
		t.onBackPressed();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(t.worker);

		assertTrue(t.isFinishing());
		Bitmap b = read(pic);
		int reddish = 0;
		// Blue pixels have a red channel of 0, so any pixel in the right half with red above 128
		// belongs to the drawn text.
		for (int x = 100; x < 200; x++)
			for (int y = 0; y < 100; y++)
				if (Color.red(b.getPixel(x, y)) > 128) reddish++;
		assertTrue("red text on the blue half", reddish > 10);
		assertEquals(BLUE, b.getPixel(195, 5));
		// The text is stored as the text editor's default for next time.
		assertEquals("Hello", PreferenceManager.getDefaultSharedPreferences(app).getString("fastedit_drawtext_sett_text", ""));
	}

	@Test
	public void colourDetectorCopiesTheColourUnderTheRing() throws Exception {
		viewScreenshotTaken a = open("");
		edit(a, 8);
		viewEditColorDetector c = startedFrom(a, viewEditColorDetector.class);
		ColorEditView v = (ColorEditView) c.detectorView;
		// Draws the detector once, so its layout and offsets are in place before the touch.
		Bitmap screen = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(screen));
		// away from the right and bottom edges the ring sits 50 px left of and above the finger:
		// put it on picture point (50,50), in the red half
		touch(v, MotionEvent.ACTION_DOWN, v.offsetX, v.offsetY + 50);
		touch(v, MotionEvent.ACTION_UP, v.offsetX, v.offsetY + 50);
		v.draw(new Canvas(screen));

		shadowOf(c).clickMenuItem(7);
		clickItem(0); // copy HEX
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("#FFFF0000", cm.getPrimaryClip().getItemAt(0).getText().toString());
		shadowOf(c).clickMenuItem(7);
		clickItem(1); // copy ARGB
		assertEquals("argb(255,255,0,0)", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void viewAndEditOpenTheFileInOtherApps() {
		viewScreenshotTaken a = open("");
		a.findViewById(R.id.buttonView).performClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file://" + pic.getPath(), view.getDataString());
		assertEquals("image/*", view.getType());

		edit(a, 9);
		Intent ed = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, ed.getAction());
		assertEquals("file://" + pic.getPath(), ed.getDataString());
	}

	@Test
	public void otherMenuViewsAllRevertsToTheBackupAndDeletes() throws Exception {
		File bak = new File(pic.getPath() + ".bak");
		viewScreenshotTaken a = open("");
		a.findViewById(R.id.buttonOther).performClick();
		clickItem(0);
		assertEquals(viewScreenshots.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		write(halves(30, 30), bak);
		// Revert must copy the 30 x 30 backup over the picture and still leave the picture's
		// modified time as it was.
		long mtime = pic.lastModified();
		a.findViewById(R.id.buttonOther).performClick();
		clickItem(1);
		assertEquals(str(R.string.popup_suretorevert1), message(latest()));
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		assertEquals(30, read(pic).getWidth());
		assertEquals(mtime, pic.lastModified());
		assertEquals(30, shown(a).getWidth());

		a.findViewById(R.id.buttonOther).performClick();
		clickItem(2);
		// Yes runs only its own click, so the files are checked before the reload that follows:
		// a device then closes the preview, but Robolectric's decode of the missing path creates
		// an empty file there, so after it only the message is checked
		latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs only the single task the click posted, then waits for the worker, so the deletion
		// can be checked before idle() runs the reload that follows it.
		shadowOf(a.getMainLooper()).runOneTask();
		a.workerThread.join(10000);
		assertFalse(pic.exists());
		assertFalse(bak.exists());
		idle();
		assertEquals(str(R.string.general_deletingdone), message(latest()));
	}

	// ---- faults the jobs rest on ----

	@Test
	public void cropReturnsTheFrameInThePicturesOwnPixelsAndCancelLeavesTheFile() throws Exception {
		// 2000 x 1000 is shown at half size (over 1 MP), so the frame must be scaled back
		write(halves(2000, 1000), pic);
		// In "return-data" mode the crop screen only reports the rectangle; the file length must
		// stay the same.
		long before = pic.length();
		Intent i = new Intent(app, CropImage.class);
		i.setData(Uri.fromFile(pic));
		i.putExtra("crop", "true");
		i.putExtra("return-data", true);
		CropImage crop = Robolectric.buildActivity(CropImage.class, i).setup().get();
		saveOrCancel(crop, 0);
		Intent r = shadowOf(crop).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The frame starts on the middle 80%: 10% of 2000 is 200 and of 1000 is 100, giving a 1600
		// x 800 rectangle in the picture's own pixels, even though it is shown at half size.
		assertEquals(200, r.getIntExtra("crop_x", -1));
		assertEquals(100, r.getIntExtra("crop_y", -1));
		assertEquals(1600, r.getIntExtra("crop_width", -1));
		assertEquals(800, r.getIntExtra("crop_height", -1));
		assertEquals(before, pic.length());

		// A second crop screen from the same intent is cancelled; it reports RESULT_CANCELED and
		// closes.
		crop = Robolectric.buildActivity(CropImage.class, i).setup().get();
		saveOrCancel(crop, 1);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());
	}

	@Test
	public void leavingAnEditorWithoutSavingKeepsTheFileAndRevertNeedsABackup() throws Exception {
		long before = pic.length();
		viewScreenshotTaken a = open("");
		edit(a, 0);
		viewEditDraw d = startedFrom(a, viewEditDraw.class);
		// The stroke runs from inside the picture to past its edge; No on the save question then
		// drops it, and the file length stays the same.
		drag(d.canvasView, 10, 10, 300, 300);
		d.onBackPressed();
		clickButton(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(d.isFinishing());
		assertEquals(before, pic.length());

		// no .bak: revert only says it cannot
		a.findViewById(R.id.buttonOther).performClick();
		// Without a .bak file, revert shows the "cannot revert" message and leaves the file as it
		// is.
		clickItem(1);
		assertEquals(str(R.string.popup_cannotreverttoorig1), message(latest()));
		assertEquals(before, pic.length());
	}

	@Test
	public void aFailedWriteIsReportedNotShownAsSaved() throws Exception {
		viewScreenshotTaken a = open("");
		edit(a, 0);
		viewEditDraw d = startedFrom(a, viewEditDraw.class);
		edit(a, 2);
		viewEditText t = startedFrom(a, viewEditText.class);
		// the picture's path can no longer be written while the preview and both editors are open
		assertTrue(pic.delete());
		assertTrue(pic.mkdir());

		d.onBackPressed();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(d.worker);
		assertTrue(d.isFinishing());
		// The draw and text editors report the failure with a toast and still close; the toast
		// record is reset between them so the second check sees only the text editor's toast.
		assertEquals(str(R.string.general_erroroccured), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		t.onBackPressed();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(t.worker);
		assertTrue(t.isFinishing());
		assertEquals(str(R.string.general_erroroccured), ShadowToast.getTextOfLatestToast());

		edit(a, 4); // rotate
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(a.workerThread);
		// The rotate worker reports the failure in a dialog whose message starts with the error
		// text and a blank line.
		assertTrue(message(latest()).startsWith(str(R.string.general_erroroccured) + "\n\n"));
		// The directory is empty, so delete removes it.
		assertTrue(pic.delete());
	}

	@Test
	public void textSizeStaysTheSameAcrossSavesWithBlurOn() throws Exception {
		viewScreenshotTaken a = open("");
		edit(a, 2);
		viewEditText t = startedFrom(a, viewEditText.class);
		// Turning blur on makes the text one pixel larger; after saving and reopening, blur is
		// still on and the size is size + 1, not size + 2.
		float size = t.textPaint.getTextSize();
		shadowOf(t).clickMenuItem(5); // blur on: one pixel larger
		assertEquals(size + 1, t.textPaint.getTextSize(), 0.01);
		t.onBackPressed();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		finishWork(t.worker);

		edit(a, 2);
		t = startedFrom(a, viewEditText.class);
		assertTrue(t.blurActive);
		assertEquals(size + 1, t.textPaint.getTextSize(), 0.01);
	}

	@Test
	public void colourDetectorOffersMoveZoomAndTheColourPickerCancelKeepsTheColour() {
		viewScreenshotTaken a = open("");
		edit(a, 8);
		viewEditColorDetector c = startedFrom(a, viewEditColorDetector.class);
		// Builds a menu, lets the activity fill it, and checks that item id 6 carries the
		// move/zoom title; clicking it sets snapshotTaken.
		RoboMenu menu = new RoboMenu(c);
		c.onPrepareOptionsMenu(menu);
		assertNotNull(menu.findItem(6));
		assertEquals(str(R.string.general_startmovezoom), menu.findItem(6).getTitle().toString());
		shadowOf(c).clickMenuItem(6);
		assertTrue(c.snapshotTaken);

		edit(a, 0);
		viewEditDraw d = startedFrom(a, viewEditDraw.class);
		// The picker shows the new colour (255,0,200) while it is open, but Cancel must leave the
		// paint colour unchanged.
		int colour = d.paint.getColor();
		shadowOf(d).clickMenuItem(1);
		List<SeekBar> bars = new ArrayList<SeekBar>();
		findSeekBars(d.colorPicker.getWindow().getDecorView(), bars);
		bars.get(2).setProgress(200);
		assertEquals(Color.rgb(255, 0, 200), d.colorPicker.getSelectedColor());
		clickButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(colour, d.paint.getColor());
	}
}
