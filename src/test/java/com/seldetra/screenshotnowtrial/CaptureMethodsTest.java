package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.preference.Preference;
import android.widget.LinearLayout;
import android.widget.ListView;


import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.device.ScreenDaemon;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureMethodsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private ScreenDaemon daemon;

	@Before
	public void keepVendorRequestsHere() {
		// the count and report requests go to a closed port on this machine
		System.setProperty("standin.server", "http://127.0.0.1:1");
	}

	@After
	public void stopDaemon() {
		System.setProperty("standin.server", "http://127.0.0.1:1");
		if (daemon != null)
			daemon.close();
	}

	/** Writes a 4x3 picture of different opaque colours as PNG and gives it to the device stand-in. */
	private int[] startDaemon(boolean method3, boolean method11) throws Exception {
		int[] px = new int[12];
		for (int i = 0; i < px.length; i++)
			px[i] = 0xFF000000 | (i * 20 << 16) | ((255 - i * 20) << 8) | (i * 7);
		File png = new File(app.getCacheDir(), "screen.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(px, 4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// the stand-in sends the pixels in the byte order this runtime's Bitmap reads
		daemon = new ScreenDaemon(png, bitmapReadsRgba() ? "RGBA" : "BGRA");
		if (method3)
			daemon.listenMethod3(ScreenDaemon.PORT_METHOD3);
		if (method11)
			new PreferenceStore(app).putInt("cm_11_port", daemon.listenMethod11(0));
		return px;
	}

	private static boolean bitmapReadsRgba() {
		Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		probe.copyPixelsFromBuffer(ByteBuffer.wrap(new byte[] {(byte) 0xFF, 0, 0, (byte) 0xFF}));
		return probe.getPixel(0, 0) == Color.RED;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void join(Thread t) throws InterruptedException {
		t.join(120000);
		ShadowLooper.idleMainLooper();
	}

	private viewStart startApp() {
		return Robolectric.buildActivity(viewStart.class).setup().get();
	}

	@Test
	public void methods3And11SaveThePixelsOfTheScreenDaemon() throws Exception {
		int[] px = startDaemon(true, true);
		String dir = Environment.getExternalStorageDirectory() + "/shots/";
		new File(dir).mkdirs();
		for (String method : new String[] {"method3", "method11"}) {
			String[] result = ScreenshotPostProcessor.runCaptureMethod(app, method, dir, method + ".png", "png");
			assertEquals(method + ": " + result[1], "ok", result[0]);
			FileInputStream in = new FileInputStream(dir + method + ".png");
			Bitmap saved = BitmapFactory.decodeStream(in);
			in.close();
			int[] got = new int[12];
			saved.getPixels(got, 0, 4, 0, 0, 4, 3);
			assertArrayEquals(method, px, got);
		}
		// the root helper that method 3 extracted is not writable by other apps
		assertFalse(Files.getPosixFilePermissions(new File(app.getFilesDir(), "absel").toPath())
				.contains(PosixFilePermission.OTHERS_WRITE));
	}

	@Test
	public void method3SavesA24BitScreen() throws Exception {
		// a screen daemon that sends 3 bytes a pixel, in the order this runtime's Bitmap reads
		final byte[] sent = new byte[4 * 3 * 3];
		int[] px = new int[12];
		boolean rgba = bitmapReadsRgba();
		for (int i = 0; i < px.length; i++) {
			px[i] = Color.rgb(i * 20, 255 - i * 20, i * 7);
			sent[i * 3] = (byte) (rgba ? i * 20 : i * 7);
			sent[i * 3 + 1] = (byte) (255 - i * 20);
			sent[i * 3 + 2] = (byte) (rgba ? i * 7 : i * 20);
		}
		final ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		for (int tries = 0;; tries++) {
			try {
				server.bind(new InetSocketAddress("127.0.0.1", ScreenDaemon.PORT_METHOD3));
				break;
			} catch (BindException e) {
				if (tries >= 300)
					throw e;
				Thread.sleep(100);
			}
		}
		new Thread() {
			public void run() {
				while (!server.isClosed()) {
					try (Socket client = server.accept()) {
						new DataInputStream(client.getInputStream()).readFully(new byte[6]);
						client.getOutputStream().write("4 3 24\0".getBytes("ASCII"));
						client.getOutputStream().write(sent);
					} catch (IOException e) {
						// a port probe, or closed
					}
				}
			}
		}.start();
		String dir = Environment.getExternalStorageDirectory() + "/shots/";
		new File(dir).mkdirs();
		try {
			String[] result = ScreenshotPostProcessor.runCaptureMethod(app, "method3", dir, "m3.png", "png");
			assertEquals(result[1], "ok", result[0]);
		} finally {
			server.close();
		}
		int[] got = new int[12];
		BitmapFactory.decodeFile(dir + "m3.png").getPixels(got, 0, 4, 0, 0, 4, 3);
		assertArrayEquals(px, got);
	}

	@Test
	public void method8MakesAHelperLeftNotExecutableExecutable() throws Exception {
		// an earlier extraction whose chmod did not finish left the helper without its execute bit
		File helper = new File(app.getFilesDir(), "libcapture1");
		new FileOutputStream(helper).close();
		new PreferenceStore(app).putBoolean("key_triggermethods_userootpossible", false);
		ScreenshotPostProcessor.runCaptureMethod(app, "method8", app.getCacheDir() + "/", "m8.png", "png");
		assertTrue(helper.canExecute());
	}

	@Test
	public void method11RunsNoHelperFromSharedStorage() throws Exception {
		File ran = new File(app.getCacheDir(), "helper-ran");
		File helper = new File(Environment.getExternalStorageDirectory(), "data/com.liveov.shotux/lib/libcapd17.so");
		helper.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(helper);
		out.write(("#!/bin/sh\necho ran > " + ran + "\necho 'port.1</MSG>'\n").getBytes("ASCII"));
		out.close();
		helper.setExecutable(true);
		new PreferenceStore(app).putBoolean("key_triggermethods_userootpossible", false);
		String[] result = ScreenshotPostProcessor.runCaptureMethod(app, "method11", app.getCacheDir() + "/", "m11.png", "png");
		assertEquals("Needed files not found.", result[1]);
		assertFalse(ran.exists());
	}

	@Test
	public void firstRunTestStoresTheFirstWorkingMethod() throws Exception {
		startDaemon(false, true);
		viewStart activity = startApp();
		// the first start's notice; Continue starts the method test (5, 1, 3, 4, 11)
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		join(activity.methodCheckThread);

		PreferenceStore prefs = new PreferenceStore(app);
		assertEquals("method11", prefs.getString("key_capturemethod_manual", ""));
		assertEquals(2, prefs.getInt("didtakessokint", 0));
		assertEquals("method11", activity.manualMethodPref.getValue());
		// the methods without their device part fail with their own errors, and none hangs
		assertTrue(activity.methodErrors, activity.methodErrors.contains("method1: No valid data."));
		assertTrue(activity.methodErrors, activity.methodErrors.contains("method3: Error, internal screenshot service not running."));
		assertTrue(activity.methodErrors, activity.methodErrors.contains("method4: Native function"));
		assertFalse(activity.capturing);
	}

	@Test
	public void firstRunTestWithoutMethodWatchesTheScreenshotsFolder() throws Exception {
		new PreferenceStore(app).putBoolean("mssg_start3rrfederwttew", true);
		viewStart activity = startApp();
		join(activity.methodCheckThread);

		PreferenceStore prefs = new PreferenceStore(app);
		assertEquals(1, prefs.getInt("didtakessokint", 0));
		assertEquals("buttonclick###folderlistener###", prefs.getString("key_triggermethods_triggers", ""));
		assertEquals(app.getString(R.string.popup_help_runninghighandroid),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void autoDetectListsTheWorkingMethodsAndSelectsOne() throws Exception {
		startDaemon(true, true);
		new PreferenceStore(app).putInt("didtakessokint", 2);
		viewStart activity = startApp();
		Preference pref = activity.findPreference("key_capturemethod_autodetect");
		pref.getOnPreferenceClickListener().onPreferenceClick(pref);
		join(activity.autoStartTestThread);

		AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.other_capturemethodsfound), shadowOf(found).getTitle().toString());
		ListView list = (ListView) ((LinearLayout) shadowOf(found).getView()).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());
		// method 11's row → Select → Yes
		list.getAdapter().getView(1, null, list).performClick();
		shadowOf((AlertDialog) activity.optionDialog).clickOnItem(1);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("method11", new PreferenceStore(app).getString("key_capturemethod_manual", ""));
		assertEquals("method11", activity.manualMethodPref.getValue());
	}

	@Test
	public void autoDetectWithoutMethodShowsTheNoMethodDialog() throws Exception {
		PreferenceStore prefs = new PreferenceStore(app);
		prefs.putInt("didtakessokint", 2);
		viewStart activity = startApp();
		prefs.putBoolean("key_triggermethods_userootpossible", false);
		activity.startAutoTest();
		join(activity.autoStartTestThread);

		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.popup_error_nomethodnoroot1), shadowOf(none).getMessage().toString());
		// OK opens the help on capturing without a method
		click(none, DialogInterface.BUTTON_POSITIVE);
		assertEquals(viewHelpNoCaptureMethod.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pixelFromArrayReadsColumnXWhenXExceedsY() {
		// the lookup the auto-detect's image check samples with; x=3, row stride 4, y=1
		int[] px = new int[12];
		for (int i = 0; i < px.length; i++)
			px[i] = i;
		assertEquals(7, ScreenUtils.getPixelFromArray(px, 3, 4, 1));
	}

	@Test
	public void hangWatchdogStopsATestWithoutProgressAndOffersTheAppSettings() throws Exception {
		new PreferenceStore(app).putInt("didtakessokint", 2);
		viewStart activity = startApp();
		activity.timeoutMillis = 1;
		activity.startAutoTest();
		join(activity.watchdogThread);
		join(activity.autoStartTestThread);

		AlertDialog hang = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && app.getString(R.string.popup_error_apphangsforcestop1)
					.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
				hang = (AlertDialog) d;
		assertEquals("1", activity.cancelledFlag);
		click(hang, DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
				shadowOf(activity).getNextStartedActivity().getAction());
	}
}
