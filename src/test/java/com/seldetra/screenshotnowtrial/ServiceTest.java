/*
 * Starts serviceAll through Robolectric's ServiceController, with a local screen daemon answering
 * capture method 3 with a 4 x 3 PNG. It then checks the files, counters, notification, wake lock,
 * broadcasts and log that the service produces for each trigger. Capture finishes off the main
 * thread: waitForShot idles the main looper and polls the service's capturing flag, so tests wait
 * before reading results. Requests that entry points send with startService are taken from the
 * shadow application and replayed into the same controller by deliver. Setup stores a timeout of 0
 * and a doafter of "nothing" so shots start at once with no preview; teardown destroys a running
 * service and closes the daemon.
 */
package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import standin.device.ScreenDaemon;

/** The capture service serviceAll, started as Android does, with the device's screen served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Writes to the same application's preferences that the service reads when it starts and on
	 * each trigger.
	 */
	private final PreferenceStore prefs = new PreferenceStore(app);
	private ScreenDaemon daemon;
	/**
	 * Set by start and used by deliver, waitForShot and teardown, so every test has to call start
	 * first.
	 */
	private ServiceController<serviceAll> controller;

	@Before
	public void screen() throws Exception {
		File png = new File(app.getCacheDir(), "screen.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		daemon = new ScreenDaemon(png);
		// Listens on method 3's port, the capture method the service uses unless a test picks
		// another.
		daemon.listenMethod3(ScreenDaemon.PORT_METHOD3); // method 3 is the default capture method
		prefs.putInt("key_triggermethods_timeout", 0);
		prefs.putString("key_triggermethods_doafter", "nothing");
	}

	@After
	public void stop() {
		// Tests that already destroyed the service, or whose service stopped itself, must not
		// destroy it a second time.
		if (serviceAll.running)
			controller.destroy();
		daemon.close();
	}

	private serviceAll start(String triggers) {
		// The triggers setting is a "###"-separated list read when the service starts, so it is
		// stored before create.
		prefs.putString("key_triggermethods_triggers", triggers);
		// The first start command uses start id 1; commands replayed by deliver use 2.
		controller = Robolectric.buildService(serviceAll.class, new Intent(app, serviceAll.class)).create().startCommand(0, 1);
		return controller.get();
	}

	/** Hands an entry point's startService request to the service, as Android does, and waits for the shot. */
	private void deliver(Intent request) throws Exception {
		assertEquals(serviceAll.class.getName(), request.getComponent().getClassName());
		controller.withIntent(request).startCommand(0, 2);
		waitForShot();
	}

	private void waitForShot() throws Exception {
		ShadowLooper.idleMainLooper();
		// Polls at most 600 times, 50 ms apart, about 30 seconds, while the service reports a
		// capture in progress.
		for (int i = 0; i < 600 && controller.get().capturing; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private List<String> shots() {
		List<String> shots = new ArrayList<String>();
		// Only .png names are counted, so .bak copies and .jpg files in the save folder are
		// ignored.
		for (File f : new File(ScreenshotHelper.getSaveLocation(prefs)).listFiles())
			if (f.getName().endsWith(".png"))
				shots.add(f.getPath());
		return shots;
	}

	private List<String> broadcastCommands() {
		List<String> commands = new ArrayList<String>();
		// Keeps only the start/stop broadcasts of type "update", in the order they were sent.
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (i.getAction().equals("com.seldetra.screenshotnowtrial.startstop") && "update".equals(i.getStringExtra("type")))
				commands.add(i.getStringExtra("command"));
		return commands;
	}

	@Test
	public void startShowsTheNotificationWhoseTapTakesAShotAndStopBroadcastsOnce() throws Exception {
		// With keepdevicealive set, the service holds a wake lock while it runs.
		prefs.putBoolean("key_generalsettings_keepdevicealive", true);
		serviceAll service = start("buttonclick###serviceiconclick###");
		assertTrue(ImageUtils.isServiceRunning(app));
		assertSame(service, ((ServiceBinder) service.onBind(new Intent())).getService());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Opening the notification's intent starts the empty service-button activity, which sends
		// the service a request marked "serviceiconclick".
		Notification notification = shadowOf(manager).getNotification(1);
		Robolectric.buildActivity(viewEmptyServiceButton.class, shadowOf(notification.contentIntent).getSavedIntent()).create();
		Intent request = shadowOf(app).getNextStartedService();
		assertEquals("serviceiconclick", request.getStringExtra("req_from"));
		deliver(request);
		assertEquals(1, shots().size());

		// Destroying the service must remove the notification, release the wake lock and broadcast
		// "stopped" exactly once after "started".
		controller.destroy(); // stopService from the app
		assertFalse(serviceAll.running);
		assertEquals(0, shadowOf(manager).size());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals("[started, stopped]", broadcastCommands().toString());
	}

	@Test
	public void externalTriggersAskTheRunningServiceForAShot() throws Exception {
		// With "takescreenshot" as their action, the widget and the custom shortcut ask the
		// service for a shot instead of doing something else.
		prefs.putString("key_triggermethodspecificsettings_widgetbutton_afterclick", "takescreenshot");
		prefs.putString("key_triggermethodspecificsettings_customshortcut_afterclick", "takescreenshot");
		start("power###");
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		ShadowLooper.idleMainLooper();
		new providerWidgetButton().onReceive(app, new Intent("takescreenshot"));
		Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, viewEmptyShortcutButton.class).putExtra("req_from", "customshortcut").putExtra("type", "take");
		Robolectric.buildActivity(viewEmptyShortcutButton.class, shortcut).create();

		// The three requests were queued in the order the triggers fired, and each is delivered
		// and waited on before the next.
		for (String from : new String[] {"power", "widgetbutton", "customshortcut"}) {
			Intent request = shadowOf(app).getNextStartedService();
			assertEquals(from, request.getStringExtra("req_from"));
			deliver(request);
		}
		assertEquals(3, shots().size());
		assertEquals(3, prefs.getInt("screenshots_taken", 0));
	}

	@Test
	public void anOverlayTapCountsDownThenSavesWithBackupCountsAndOpensThePreview() throws Exception {
		// With a 2 s timeout and a 1 s countdown, nothing is shown during the first second and the
		// countdown text appears only for the last.
		prefs.putInt("key_triggermethods_timeout", 2);
		prefs.putInt("key_triggermethods_countdown", 1);
		prefs.putString("key_triggermethods_doafter", "share");
		serviceAll service = start("overlaybutton###");
		service.overlayButton.performClick();
		ShadowLooper.idleMainLooper();
		assertNull(service.countdownText); // 2 s left, only the last 1 s is shown
		// a camera-button request while counting down is refused and leaves the shot the overlay's
		controller.withIntent(new Intent(app, serviceAll.class).putExtra("type", "take").putExtra("req_from", "buttoncamera")).startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(service.countdownText);
		assertTrue(shots().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitForShot();

		assertNull(service.countdownText);
		String path = shots().get(0);
		// The saved shot gets a .bak copy, which the preview's revert uses later.
		assertTrue(new File(path + ".bak").isFile());
		Intent preview = shadowOf(app).getNextStartedActivity();
		assertEquals(viewScreenshotTaken.class.getName(), preview.getComponent().getClassName());
		assertEquals(path, preview.getStringExtra("_img_loc"));
		assertEquals("share", preview.getStringExtra("_doafter"));
		assertEquals(app.getString(R.string.other_screenshotcreated), ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs.getInt("screenshots_taken", 0));
		assertEquals(1, ScreenshotHelper.getMaxCounter(app));
		assertEquals("overlaybutton", service.logEntries.get(service.logEntries.size() - 1).get("name"));
	}

	@Test
	public void shakingTakesAShotAndLyingStillDoesNot() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Ten still readings of plain gravity, 200 ms apart, must not count as a shake.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		start("shake###");
		for (int i = 0; i < 10; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.81f}).build());
			Thread.sleep(200);
		}
		waitForShot();
		assertTrue(shots().isEmpty());
		Thread.sleep(800);
		// The vector (8, 6, 20) has a length of sqrt(500), about 22.4 m/s², well above the 9.81 of
		// a phone at rest.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {8, 6, 20}).build());
		waitForShot();
		assertEquals(1, shots().size());
	}

	@Test
	public void theJpgFormatSavesJpegData() throws Exception {
		prefs.putString("key_generalsettings_imageformat", "jpg");
		serviceAll service = start("buttonclick###");
		service.startCapture("appbutton");
		waitForShot();
		// With the jpg format chosen, the shot is saved with a .jpg name and JPEG data.
		File[] saved = new File(ScreenshotHelper.getSaveLocation(prefs)).listFiles((dir, name) -> name.endsWith(".jpg"));
		assertEquals(1, saved.length);
		byte[] data = Files.readAllBytes(saved[0].toPath());
		assertEquals(0xFF, data[0] & 0xFF); // the JPEG signature FF D8
		assertEquals(0xD8, data[1] & 0xFF);
	}

	@Test
	public void theWebServerAnswersARequestWithAFreshScreenshot() throws Exception {
		// Port "0" lets the system pick a free port; the test reads the real one back from the
		// server socket once the server reports that it is running.
		prefs.putString("key_triggermethodspecificsettings_webserver_port", "0");
		serviceAll service = start("webserver###");
		for (int i = 0; i < 100 && !service.webServerRunning; i++)
			Thread.sleep(50);
		Socket socket = new Socket("127.0.0.1", service.webServerSocket.getLocalPort());
		socket.getOutputStream().write("GET / HTTP/1.1\r\nHost: phone\r\n\r\n".getBytes());
		InputStream in = socket.getInputStream();
		for (int i = 0; i < 600 && in.available() == 0; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		byte[] answer = in.readAllBytes();
		socket.close();

		// ISO-8859-1 maps each byte to one character, so the index found in the text is also the
		// byte offset where the PNG body starts.
		String text = new String(answer, "ISO-8859-1");
		assertTrue(text, text.startsWith("HTTP/1.0 200 OK\r\nContent-Type: image/png"));
		int body = text.indexOf("\r\n\r\n") + 4;
		Bitmap image = BitmapFactory.decodeByteArray(answer, body, answer.length - body);
		assertEquals(4, image.getWidth());
		assertEquals(3, image.getHeight());
		assertTrue(shots().isEmpty()); // not kept without key_triggermethodspecificsettings_webserver_savess
		// A web request still counts as a shot taken, even though no file is kept.
		assertEquals(1, prefs.getInt("screenshots_taken", 0));
	}

	@Test
	public void aNewImageInTheWatchedFolderIsCopiedToTheSaveFolder() throws Exception {
		File watched = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
		watched.mkdirs();
		prefs.putString("key_triggermethodspecificsettings_folderlistener_folder", watched.getPath()); // no "/" at the end
		serviceAll service = start("folderlistener###");
		// a picture removed before it could be opened is let go, and the next one is still taken
		File gone = new File(watched, "gone.png");
		// Records the log size so the test can wait, up to 2 s, for the entry of the first file
		// before deleting that file.
		int logged = service.logEntries.size();
		ScreenshotHelper.copyFile(new File(app.getCacheDir(), "screen.png").getPath(), gone.getPath());
		for (int i = 0; i < 200 && service.logEntries.size() == logged; i++) // its "new file" entry
			Thread.sleep(10);
		gone.delete();
		ScreenshotHelper.copyFile(new File(app.getCacheDir(), "screen.png").getPath(), new File(watched, "shot.png").getPath());
		for (int i = 0; i < 200 && shots().isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// The saved copy keeps the original file name inside the save location.
		assertEquals(ScreenshotHelper.getSaveLocation(prefs) + "shot.png", shots().get(0));
		assertEquals(1, prefs.getInt("screenshots_taken", 0));
	}

	@Test
	public void theIntervalTakesAShotUnnoticedWhenItsTimeHasCome() throws Exception {
		prefs.putInt("key_triggermethodspecificsettings_interval_takeevery", 5);
		prefs.putString("key_triggermethodspecificsettings_interval_timetype", "seconds");
		prefs.putBoolean("key_triggermethodspecificsettings_interval_takeunnoticed", true);
		prefs.putString("key_triggermethods_doafter", "ask");
		serviceAll service = start("interval###");
		// With a 5 s interval, no capture has started after 4 s, and one starts when the fifth
		// second passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(service.capturing);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(service.capturing);
		waitForShot();
		assertEquals(1, shots().size());
		// An unnoticed interval shot opens no preview, even though doafter is "ask".
		assertNull(shadowOf(app).getNextStartedActivity()); // unnoticed: no preview
	}

	@Test
	public void theHelpLogListsTheServiceLogNewestFirst() throws Exception {
		prefs.putString("key_capturemethod_manual", "method1"); // no native library here: an error
		serviceAll service = start("buttonclick###");
		service.startCapture("appbutton");
		waitForShot();
		// Registers the running service for bindService so the help log can bind to it and read
		// its log.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceAll.class), service.onBind(null));
		viewHelpLog log = Robolectric.buildActivity(viewHelpLog.class).setup().get();
		ShadowLooper.idleMainLooper();
		log.findViewById(R.id.logrefresh).performClick();

		LinearLayout rows = (LinearLayout) log.findViewById(R.id.logdata);
		// The log holds two rows, and row 0, the newest, is the failed capture from the app
		// button.
		assertEquals(2, rows.getChildCount());
		TextView newest = (TextView) rows.getChildAt(0);
		assertTrue(newest.getText().toString().contains("[appbutton] - " + app.getString(R.string.other_screenshotcouldntcreated)));
		assertEquals(0xFFFF0D00, newest.getCurrentTextColor());
	}

	@Test
	public void bootStartsTheServiceOnlyWhenChosen() {
		// Boot starts the service only when startcaptureonboot is true.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(app).getNextStartedService());
		prefs.putBoolean("key_generalsettings_startcaptureonboot", true);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(serviceAll.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theSixteenthShotIsTheLastAndTheHiddenCountersCountToo() throws Exception {
		// Starting from 15, the next shot makes 16 and is still saved, and the shot after that is
		// refused with the "taking disabled" message.
		prefs.putInt("screenshots_taken", 15);
		serviceAll service = start("buttonclick###");
		service.startCapture("appbutton");
		waitForShot();
		assertEquals(16, prefs.getInt("screenshots_taken", 0));
		service.startCapture("appbutton");
		waitForShot();
		assertEquals(1, shots().size());
		assertEquals(app.getString(R.string.popup_screenshottakingdisabled1), ShadowToast.getTextOfLatestToast());

		// with the setting reset, the counter files still refuse
		prefs.putInt("screenshots_taken", 0);
		// The earlier shot left the hidden counter at 1; 15 more increments make 16, so the limit
		// holds even with the setting reset to 0.
		for (int i = 0; i < 15; i++)
			ScreenshotHelper.incrementCounterFile(Environment.getExternalStorageDirectory() + "/screenshotnow/.tmpsn");
		assertEquals(16, ScreenshotHelper.getMaxCounter(app));
		service.startCapture("appbutton");
		waitForShot();
		assertEquals(1, shots().size());
		assertFalse(service.capturing);
	}

	@Test
	public void singleModeStopsTheServiceAfterOneShot() throws Exception {
		// In single mode the service stops itself after one shot; destroying it then still
		// broadcasts "stopped" only once.
		prefs.putString("key_triggermethods_mode", "single");
		serviceAll service = start("buttonclick###");
		service.startCapture("appbutton");
		waitForShot();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(service).isStoppedBySelf());
		controller.destroy();
		assertEquals("[started, stopped]", broadcastCommands().toString());
	}

	@Test
	public void theAutoStopTimerStopsTheServiceWhenItsTimeIsUp() throws Exception {
		// The loop waits up to 700 x 50 ms, about 35 s, to cover the 30 s timer.
		prefs.putString("key_generalsettings_stopcaptureauto", "30s"); // the shortest choice
		serviceAll service = start("buttonclick###");
		for (int i = 0; i < 700 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(app.getString(R.string.service_capturingservicestopped), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedCaptureClearsCapturingAndCountsNothing() throws Exception {
		// Method 1 fails here, so the capture ends with capturing cleared, no file, an unchanged
		// count and an "error" log entry.
		prefs.putString("key_capturemethod_manual", "method1");
		serviceAll service = start("buttonclick###");
		service.startCapture("appbutton");
		waitForShot();
		assertFalse(service.capturing);
		assertTrue(shots().isEmpty());
		assertEquals(0, prefs.getInt("screenshots_taken", 0));
		HashMap<String, String> last = service.logEntries.get(service.logEntries.size() - 1);
		assertEquals("error", last.get("data_type"));

		// After switching back to method 3, the next trigger is captured normally.
		prefs.putString("key_capturemethod_manual", "method3"); // the next trigger is taken again
		service.startCapture("appbutton");
		waitForShot();
		assertEquals(1, shots().size());
	}
}
