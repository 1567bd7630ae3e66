/*
 * Drives the launcher activity viewStart under Robolectric through its jobs: capture start and
 * stop, the trial limits, the settings dialogs, help, riddles, rating and the lock-out. Each test
 * first seeds the default SharedPreferences, then starts the activity through launch or
 * launchKnown. It acts on buttons, preference rows and the latest AlertDialog, and idles the main
 * looper after each step so that posted work runs before the assertions. Service tests build
 * serviceAll with prepareService and create or destroy it by hand, and markServiceRunning fakes
 * the ActivityManager list for features that need a running service.
 */
package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen viewStart and the jobs it offers, started as Android starts the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	Application app;
	SharedPreferences prefs;
	/**
	 * Controller of the service built by prepareService; a test that destroys the service itself
	 * sets this to null so that tearDown does not destroy it a second time.
	 */
	ServiceController<serviceAll> service;

	@Before
	public void setUp() {
		// The vendor's count request at each start goes to this machine only (Maven sets the same)
		if (System.getProperty("standin.server") == null) {
			System.setProperty("standin.server", "http://127.0.0.1:1");
		}
		// Robolectric gives each test a fresh application and preference store, so values written
		// by one test never reach another.
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@After
	public void tearDown() {
		if (service != null) {
			service.destroy();
		}
	}

	viewStart launch() {
		// The MAIN and LAUNCHER intent matches how the home screen opens the app; setup runs
		// create, start and resume and makes the window visible.
		viewStart a = Robolectric.buildActivity(viewStart.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Runs the work the activity posted during start, such as its first dialogs, so callers
		// see that work's results at once.
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** Past the first-start notice, with the capture method known (the first-run method test is not part of these jobs). */
	viewStart launchKnown() {
		// Committed before launch because the activity reads these values while it starts; a later
		// write would miss that start.
		prefs.edit().putBoolean("mssg_start3rrfederwttew", true).putInt("didtakessokint", 2).commit();
		return launch();
	}

	void click(viewStart a, Preference p) {
		ListView list = a.getListView();
		ListAdapter adapter = list.getAdapter();
		// Matches by identity against the list's adapter, so a preference that has been removed
		// from its category is not found and the test fails with its title.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == p) {
				// Clicking through the ListView row runs the activity's own preference click
				// handling, as a tap would.
				list.performItemClick(null, i, adapter.getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("not on screen: " + p.getTitle());
	}

	static AlertDialog dialog() {
		// Always the most recently shown AlertDialog, so a caller must act on a dialog before
		// another one appears.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int which) {
		// The idle after the click lets handlers that the button posted run before the caller
		// asserts.
		dialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String message(AlertDialog d) {
		// String.valueOf turns a dialog without a message into the text null instead of throwing.
		return String.valueOf(shadowOf(d).getMessage());
	}

	/** The service as Android would create it; the binder it hands out is given to bindService. */
	serviceAll prepareService() {
		service = Robolectric.buildService(serviceAll.class);
		// Hands the service's binder to the shadow application so that the activity's bindService
		// receives it; the service itself is created only when a test calls service.create().
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceAll.class), service.get().onBind(null));
		return service.get();
	}

	void markServiceRunning() {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, serviceAll.class);
		// Replaces the running-services list with serviceAll alone, for code that asks the
		// ActivityManager whether capture is running.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
	}

	static Button buttonWithText(View v, String text) {
		// contentEquals compares characters, so a styled CharSequence label still matches the
		// plain text.
		if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
			return (Button) v;
		}
		// Searches depth-first and returns the first match in child order, or null when no button
		// carries the text.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = buttonWithText(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	// Job 1: language, first-run defaults, first-start notice, start count, scroll header
	@Test
	public void opensWithLanguageDefaultsAndFirstStartNotice() {
		// Written before launch so that the activity applies Dutch to its resources.
		prefs.edit().putString("key_generalsettings_lang", "nl").commit();
		viewStart a = launch();
		assertTrue(a.getApplication() instanceof MyApplication);
		assertEquals("nl", a.getResources().getConfiguration().locale.getLanguage());
		// The first run stores a default save folder whose path ends in screenshotnow.
		assertTrue(prefs.getString("key_generalsettings_saveloc", "").endsWith("/screenshotnow/"));
		// The start count goes from 0 to 1 on this first launch.
		assertEquals(1, prefs.getInt("started_app", 0));
		assertEquals(a.getString(R.string.triggermethod_selecttrigger), a.infoTextView.getText().toString());
		assertEquals(a.getString(R.string.triggermethod_information), shadowOf(dialog()).getTitle());
		a.dialogs.dontShowCheck.setChecked(true);
		// The same value launchKnown sets, written before the press that closes the notice.
		prefs.edit().putInt("didtakessokint", 2).commit();
		press(DialogInterface.BUTTON_POSITIVE);
		// Pressing OK with the don't-show box ticked stores the notice flag that launchKnown sets
		// directly.
		assertTrue(prefs.getBoolean("mssg_start3rrfederwttew", false));
	}

	// Job 2: the capture button starts and stops the service; the button follows it
	@Test
	public void captureButtonStartsAndStopsTheService() {
		// An empty trigger list must give the select-a-trigger error on the first click.
		prefs.edit().putString("key_triggermethods_triggers", "").commit();
		viewStart a = launchKnown();
		a.findViewById(R.id.bttn1).performClick();
		assertEquals(a.getString(R.string.popup_error_selecttrigger1), message(dialog()));
		// With no trigger chosen, no service start may be requested.
		assertNull(shadowOf(app).getNextStartedService());

		prefs.edit().putString("key_triggermethods_triggers", "power###").commit();
		// Prepared before the second click so that the bind made by that click finds the binder.
		serviceAll s = prepareService();
		a.findViewById(R.id.bttn1).performClick();
		assertEquals(serviceAll.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The start request alone does not create the service here; creating it is what lets the
		// button switch to stop.
		service.create();
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.stopcapture), a.captureButton.getText().toString());
		assertEquals(s, a.captureService);
		// The activity finishes itself once capture has started.
		assertTrue(a.isFinishing());

		// A second click while the service runs stops it, shows a toast and turns the button back
		// to start.
		a.findViewById(R.id.bttn1).performClick();
		assertEquals(a.getString(R.string.startcapture), a.captureButton.getText().toString());
		assertEquals(a.getString(R.string.other_captservicestopped), ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(app).getNextStoppedService());
	}

	// Job 2: a service started or stopped elsewhere (widget, auto-stop) is followed by the button
	@Test
	public void buttonFollowsTheServiceBroadcasts() {
		prefs.edit().putString("key_triggermethods_triggers", "power###").commit();
		viewStart a = launchKnown();
		prepareService();
		service.create();
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.stopcapture), a.captureButton.getText().toString());
		// A stop from outside the activity; the button reverts only after the looper delivers what
		// the service sent.
		service.destroy();
		service = null;
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.startcapture), a.captureButton.getText().toString());
	}

	// Job 3: view screenshots
	@Test
	public void viewScreenshotsButtonOpensTheGallery() {
		viewStart a = launchKnown();
		a.findViewById(R.id.bttn2).performClick();
		assertEquals(viewScreenshots.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// Trial: from 16 screenshots on, both buttons show the buy dialog instead
	@Test
	public void pastTheTrialLimitBothButtonsShowTheBuyDialog() {
		// 16 is the count at which both main buttons are blocked.
		prefs.edit().putInt("screenshots_taken", 16).commit();
		viewStart a = launchKnown();
		a.findViewById(R.id.bttn1).performClick();
		assertEquals(a.getString(R.string.general_buy), shadowOf(dialog()).getTitle());
		assertNull(shadowOf(app).getNextStartedService());
		dialog().dismiss();
		a.findViewById(R.id.bttn2).performClick();
		assertEquals(a.getString(R.string.general_buy), shadowOf(dialog()).getTitle());
		// Past the limit the gallery never opens.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	// Trial: 15 warns with the count and starts on Continue; 13 starts at once
	@Test
	public void trialWarningAt15ThenStartsAndNoWarningAt13() {
		prefs.edit().putInt("screenshots_taken", 15).putString("key_triggermethods_triggers", "power###").commit();
		viewStart a = launchKnown();
		a.findViewById(R.id.bttn1).performClick();
		// The warning names the current count, 15 here.
		assertTrue(message(dialog()).contains("15"));
		assertNull(shadowOf(app).getNextStartedService());
		// Continue is the positive button; only after it is pressed is the service start
		// requested.
		press(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(shadowOf(app).getNextStartedService());

		prefs.edit().putInt("screenshots_taken", 13).commit();
		viewStart b = launchKnown();
		AlertDialog before = dialog();
		// At 13 the click starts capture at once; the latest dialog staying the same object shows
		// that no warning appeared.
		b.findViewById(R.id.bttn1).performClick();
		assertNotNull(shadowOf(app).getNextStartedService());
		assertEquals(before, dialog());
	}

	// Job 4: chosen triggers show only their own settings; the summary names every chosen trigger
	@Test
	public void triggerChoiceShowsItsSettingsAndSummary() {
		viewStart a = launchKnown();
		// The default notification summary names three choices joined by a comma and a space.
		assertEquals(a.getString(R.string.triggermethod_sound) + ", " + a.getString(R.string.triggermethod_vibrate) + ", "
				+ a.getString(R.string.triggermethod_toast), a.notifyPref.getSummary().toString());
		click(a, a.triggersPref);
		AlertDialog d = (AlertDialog) a.triggersPref.getDialog();
		// Rows 2 and 8 are toggled on; row 0 was already checked, so three triggers result, listed
		// in row order.
		d.getListView().performItemClick(null, 2, 2);
		d.getListView().performItemClick(null, 8, 8);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.triggermethod_buttoninsideapp) + ", " + a.getString(R.string.triggermethod_shake) + ", "
				+ a.getString(R.string.triggermethod_interval), a.triggersPref.getSummary().toString());
		assertTrue(containsPref(a.triggerSpecificCategory, a.shakeSensPref));
		assertTrue(containsPref(a.triggerSpecificCategory, a.intervalPref));
		assertFalse(containsPref(a.triggerSpecificCategory, a.overlayTranspPref));
		// The stored value joins the entry values with ###, in the same row order.
		assertTrue(prefs.getString("key_triggermethods_triggers", "").startsWith("buttonclick###shake###interval"));

		// one value alone is named by its label too
		click(a, a.triggersPref);
		d = (AlertDialog) a.triggersPref.getDialog();
		// Row 0 was checked and row 2 was checked in the first round, so both are unchecked and
		// only row 8, the interval, remains.
		d.getListView().performItemClick(null, 0, 0);
		d.getListView().performItemClick(null, 2, 2);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(a.getString(R.string.triggermethod_interval), a.triggersPref.getSummary().toString());
	}

	// Job 4: a multi-select list whose arrays come from resources names its checked entries
	@Test
	public void multiSelectSummaryWithArraysFromResources() {
		viewStart a = launchKnown();
		// The same array serves as entries and values, so each label equals its value.
		a.mirrorPref.setEntries(android.R.array.phoneTypes);
		a.mirrorPref.setEntryValues(android.R.array.phoneTypes);
		CharSequence[] types = a.getResources().getTextArray(android.R.array.phoneTypes);
		// Values are joined with ###, and the summary maps each one to its label joined by a comma
		// and a space.
		a.mirrorPref.setValue(types[0] + "###" + types[1]);
		assertEquals(types[0] + ", " + types[1], a.mirrorPref.getSummary().toString());
	}

	static boolean containsPref(android.preference.PreferenceGroup g, Preference p) {
		for (int i = 0; i < g.getPreferenceCount(); i++) {
			if (g.getPreference(i) == p) {
				return true;
			}
		}
		return false;
	}

	// Job 4: interval, file name and save folder dialogs keep their values and summaries
	@Test
	public void intervalFileNameAndFolderDialogsStoreTheirValues() {
		prefs.edit().putString("key_triggermethods_triggers", "interval###").commit();
		viewStart a = launchKnown();
		click(a, a.intervalPref);
		// The text 15 is stored as the int 15 and shown as the summary.
		a.dialogs.valueEdit.setText("15");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(15, prefs.getInt("key_triggermethodspecificsettings_interval_takeevery", 0));
		assertEquals("15", a.intervalPref.getSummary().toString());

		click(a, a.fileNamePref);
		a.dialogs.valueEdit.setText("shot_%incrementalcounter%");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("shot_%incrementalcounter%", prefs.getString("key_generalsettings_savefilename", ""));
		assertEquals("shot_%incrementalcounter%", a.fileNamePref.getSummary().toString());

		// The app's external files folder is writable under Robolectric, so a real folder can be
		// made there.
		File folder = new File(app.getExternalFilesDir(null), "mine");
		folder.mkdirs();
		click(a, a.saveLocPref);
		// loadDirectory makes the folder current; OK then stores its path with a trailing slash.
		a.dialogs.loadDirectory(folder.getAbsolutePath());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(folder.getAbsolutePath() + "/", prefs.getString("key_generalsettings_saveloc", ""));
		assertEquals(folder.getAbsolutePath() + "/", a.saveLocPref.getSummary().toString());
	}

	/** The media store's answer for a picked sound (the device's part). */
	public static class AudioProvider extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Each query gets one row with only the _data column, the file path the activity reads
			// from the picked uri.
			MatrixCursor c = new MatrixCursor(new String[] {"_data"});
			c.addRow(new Object[] {"/sdcard/Ringtones/click.ogg"});
			return c;
		}
		@Override public String getType(Uri uri) { return "audio/ogg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	// Job 4: the chosen shutter sound is stored where the service reads it
	@Test
	public void pickedShutterSoundIsStored() {
		// Registered under the authority media.test so that the content uri returned by the picker
		// resolves to this provider.
		Robolectric.setupContentProvider(AudioProvider.class, "media.test");
		viewStart a = launchKnown();
		click(a, a.shutterSoundPref);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("audio/*", pick.getType());
		shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/audio/7")));
		// The file path from the provider is stored, not the content uri.
		assertEquals("/sdcard/Ringtones/click.ogg", prefs.getString("key_generalsettings_shuttersound", ""));
		assertEquals("/sdcard/Ringtones/click.ogg", a.shutterSoundPref.getSummary().toString());
	}

	// Job 4: the overlay image's browser opens folders and picks a picture; a folder that cannot be
	// listed leaves rows that match their paths
	@Test
	public void overlayImageBrowserOpensFoldersAndSkipsAnUnlistableOne() throws Exception {
		viewStart a = launchKnown();
		click(a, a.overlayImagePref);
		// The Browse button inside the overlay dialog opens the folder browser.
		buttonWithText(dialog().getWindow().getDecorView(), a.getString(R.string.general_browse)).performClick();
		DialogFactory f = a.dialogs;
		File folder = new File(app.getExternalFilesDir(null), "pics");
		File sub = new File(folder, "sub");
		sub.mkdirs();
		new FileOutputStream(new File(sub, "logo.png")).close();
		f.loadDirectory(folder.getPath());
		// In this listing row 1 is the sub folder; clicking it makes sub the current folder.
		f.browseList.performItemClick(null, 1, 1);
		assertEquals(sub.getPath(), f.currentDir);

		f.loadDirectory(new File(sub, "gone").getPath());
		// A folder that cannot be listed gives an error naming just its last path part.
		assertEquals(a.getString(R.string.general_errorcantberead) + " gone", message(dialog()));
		// After the failed load the adapter still holds one row per entry of pathList.
		assertEquals(f.pathList.size(), f.browseList.getAdapter().getCount());
		// The current folder stays sub, and row 1 there is logo.png, which is written into the
		// file field.
		f.browseList.performItemClick(null, 0, 0);
		assertEquals(sub.getPath(), f.currentDir);
		f.browseList.performItemClick(null, 1, 1);
		assertEquals(new File(sub, "logo.png").getPath(), f.overlayFileEdit.getText().toString());
	}

	// Job 4: text, overlay image and crop store the sett_screenshot_* values the post-processor reads
	@Test
	public void adjustmentDialogsStoreWhatThePostProcessorReads() throws Exception {
		viewStart a = launchKnown();
		click(a, a.addTextPref);
		a.dialogs.customTextEdit.setText("hello");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("hello", prefs.getString("sett_screenshot_text_customtxt", ""));
		// The location rightbottom is stored even though the test never chose it.
		assertEquals("rightbottom", prefs.getString("sett_screenshot_text_sett_location", ""));
		assertEquals(a.getString(R.string.general_yes), a.addTextPref.getSummary().toString());

		click(a, a.overlayImagePref);
		a.dialogs.overlayFileEdit.setText("/sdcard/logo.png");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("/sdcard/logo.png", prefs.getString("sett_screenshot_overlayimagess_locfile", ""));
		assertTrue(prefs.getBoolean("sett_screenshot_overlayimagess_enable", false));
		assertEquals(a.getString(R.string.general_yes), a.overlayImagePref.getSummary().toString());

		// A file in the save folder gives the crop screen a picture to open.
		File shot = new File(prefs.getString("key_generalsettings_saveloc", ""), "shot.png");
		new FileOutputStream(shot).close();
		click(a, a.cropPref);
		org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		// The request code must equal cropRequest for the result to be taken as a crop.
		assertEquals(a.cropRequest, crop.requestCode);
		assertEquals(Uri.fromFile(shot), crop.intent.getData());
		shadowOf(a).receiveResult(crop.intent, android.app.Activity.RESULT_OK,
				new Intent().putExtra("crop_x", 10).putExtra("crop_y", 20).putExtra("crop_width", 100).putExtra("crop_height", 50));
		assertTrue(prefs.getBoolean("sett_screenshot_crop_enable", false));
		assertEquals(100, prefs.getInt("sett_screenshot_crop_width", 0));
		assertEquals(a.getString(R.string.general_yes), a.cropPref.getSummary().toString());
		// A click while crop is on turns it off, stores false and shows No as the summary.
		click(a, a.cropPref);
		assertFalse(prefs.getBoolean("sett_screenshot_crop_enable", true));
		assertEquals(a.getString(R.string.general_no), a.cropPref.getSummary().toString());
	}

	// Jobs 4 and 5: keep-alive reaches the bound service; its help shows until "don't show again"
	@Test
	public void keepAliveReachesTheServiceAndItsHelpShowsUntilTicked() {
		prefs.edit().putString("key_triggermethods_triggers", "power###").commit();
		viewStart a = launchKnown();
		// Assigned directly so the preference reaches the service without waiting for a bind.
		a.captureService = prepareService();
		service.create();
		click(a, a.keepDeviceAlivePref);
		// The first click acquires a wake lock through the service and shows the help.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		a.dialogs.dontShowCheck.setChecked(true);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("mssg_start6tjhjytj", false));
		AlertDialog before = dialog();
		click(a, a.keepDeviceAlivePref);
		// With the notice flag stored, two more clicks show no new dialog.
		click(a, a.keepDeviceAlivePref);
		assertEquals(before, dialog());
	}

	// Job 5: the web-server info menu item, only with that trigger while the service runs
	@Test
	public void webServerInfoMenuWhileTheServiceRuns() {
		prefs.edit().putString("key_triggermethods_triggers", "webserver###").commit();
		viewStart a = launchKnown();
		RoboMenu menu = new RoboMenu(a);
		// Menu item 1 is absent while no service runs, even with the web-server trigger chosen.
		a.onPrepareOptionsMenu(menu);
		assertNull(menu.findItem(1));
		markServiceRunning();
		a.onPrepareOptionsMenu(menu);
		// Choosing item 1 shows the address notice, whose message starts with the
		// connect-using-url text.
		assertTrue(a.onOptionsItemSelected(menu.findItem(1)));
		assertTrue(message(dialog()).startsWith(a.getString(R.string.other_connecttowebsusingurl)));
	}

	// Job 6: FAQ, no-capture-method help and the log (only while the service runs), with e-mail
	@Test
	public void helpScreensOpenAndMailTheirText() {
		viewStart a = launchKnown();
		click(a, a.faqPref);
		Intent faq = shadowOf(a).getNextStartedActivity();
		// The FAQ screen is built from the exact intent that viewStart sent.
		viewHelpFAQ f = Robolectric.buildActivity(viewHelpFAQ.class, faq).setup().get();
		buttonWithText(f.getWindow().getDecorView(), f.getString(R.string.help_email)).performClick();
		// Its e-mail button opens a chooser rather than a mail app directly.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(f).getNextStartedActivity().getAction());

		click(a, a.noRootHelpPref);
		Intent noCapture = shadowOf(a).getNextStartedActivity();
		viewHelpNoCaptureMethod n = Robolectric.buildActivity(viewHelpNoCaptureMethod.class, noCapture).setup().get();
		buttonWithText(n.getWindow().getDecorView(), n.getString(R.string.help_email)).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(n).getNextStartedActivity().getAction());

		click(a, a.logPref);
		// Without a running service the log row shows a notice and opens nothing.
		assertEquals(a.getString(R.string.popup_help_viewlog1), message(dialog()));
		assertNull(shadowOf(a).getNextStartedActivity());
		markServiceRunning();
		click(a, a.logPref);
		assertEquals(viewHelpLog.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// Job 6: the log screen closes after "service stopped"
	@Test
	public void logScreenClosesWhenTheServiceStops() {
		prepareService();
		service.create();
		// The log screen is created after the service so that it can find it while starting.
		viewHelpLog log = Robolectric.buildActivity(viewHelpLog.class).setup().get();
		ShadowLooper.idleMainLooper();
		// an afternoon entry shows its 24-hour time
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Calendar months count from 0, so month 0 prints as 01, and hour 15 must print as 15, not
		// 3.
		c.set(2024, 0, 2, 15, 4, 5);
		service.get().logMessage("Hello", "power", "update");
		// The newest entry's time is replaced with epoch milliseconds written as text, the form
		// the log view parses.
		service.get().logEntries.get(service.get().logEntries.size() - 1).put("time", String.valueOf(c.getTimeInMillis()));
		log.refreshLogView();
		// Each line shows date, 24-hour time, the trigger in brackets, a dash, then the message.
		assertEquals("2024-01-02 15:04:05 [power] - Hello", ((android.widget.TextView) log.logView.getChildAt(0)).getText().toString());
		service.destroy();
		service = null;
		ShadowLooper.idleMainLooper();
		// Once the service is destroyed, the log screen shows the stopped notice, and OK closes
		// it.
		assertEquals(log.getString(R.string.popup_helplogservicestopped1), message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(log.isFinishing());
	}

	// Job 7: a riddle, its answer after the hour, then the next one; buying leads to the store
	@Test
	public void riddlesAnswerAfterTheHourAndBuyOpensTheStore() {
		// Riddle 3 is the current one before the launch.
		prefs.edit().putInt("riddles_currentid", 3).commit();
		viewStart a = launchKnown();
		click(a, a.aboutInfoPref);
		// No riddle dialog exists until the about notice is closed.
		assertNull(a.riddleDialog);
		a.dialogs.dontShowCheck.setChecked(true);
		press(DialogInterface.BUTTON_POSITIVE);
		// The answer button stays disabled until an hour has passed since the riddle was shown.
		assertFalse(a.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		assertEquals(a.riddles.getQuestion(3), message(a.riddleDialog));

		a.riddleDialog.dismiss();
		// 3601000 ms is one hour (3600000 ms) plus one second, just past the wait.
		prefs.edit().putLong("riddles_showed", System.currentTimeMillis() - 3601000L).commit();
		click(a, a.aboutInfoPref);
		assertTrue(a.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		a.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The answer is appended to the message after the first press.
		assertTrue(message(a.riddleDialog).endsWith(a.riddles.getAnswer(3)));
		a.riddleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The second press moves the current riddle from 3 to 4.
		assertEquals(4, prefs.getInt("riddles_currentid", 0));
		a.riddleDialog.dismiss();

		click(a, a.buyPref);
		assertEquals(a.getString(R.string.general_buy), shadowOf(dialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		// Buying opens the store page of the paid package.
		assertEquals("market://details?id=" + a.getString(R.string.package_name_paid), shadowOf(a).getNextStartedActivity().getDataString());
	}

	// Job 8: the rate prompt after enough starts and days
	@Test
	public void ratePromptAfterStartsAndDays() {
		// Six launches and a first launch four days ago (4 × 86400000 = 345600000 ms) meet the
		// prompt's conditions.
		app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();
		viewStart a = launchKnown();
		assertEquals(a.getString(R.string.rateprompt_title), shadowOf(dialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		// Rating opens the store page of this package, not the paid one.
		assertEquals("market://details?id=" + a.getString(R.string.package_name), shadowOf(a).getNextStartedActivity().getDataString());
	}

	// Job 9: the server lock-out closes the app with its notice; unflagged it stays open
	@Test
	public void lockOutClosesTheAppOnlyWhenFlagged() {
		viewStart open = launchKnown();
		assertFalse(open.isFinishing());
		// The flag is set only after the first launch, so just the second start finishes with the
		// disabled toast.
		prefs.edit().putBoolean("apphacked", true).commit();
		viewStart locked = launchKnown();
		assertTrue(locked.isFinishing());
		assertEquals(locked.getString(R.string.popup_appdisabled1), ShadowToast.getTextOfLatestToast());
	}
}
