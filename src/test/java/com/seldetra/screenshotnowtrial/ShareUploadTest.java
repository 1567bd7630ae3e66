package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.ServicesStandIn;

/**
 * Sharing and uploads from the preview's Share button, against the services' stand-in (stubs/)
 * started on a free localhost port; every request reaches it through the standin.server
 * setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUploadTest {
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	ServicesStandIn standIn;
	File pic;
	viewScreenshotTaken act;

	@Before
	public void setUp() throws Exception {
		standIn = new ServicesStandIn(0, Files.createTempDirectory("standin").toFile());
		System.setProperty("standin.server", "http://127.0.0.1:" + standIn.port());
		File dir = new File(Environment.getExternalStorageDirectory(), "screenshotnow");
		dir.mkdirs();
		pic = new File(dir, "shot.png");
		write(pic, PNG);
		// Opened as after a capture with "share": the Share list is shown at once
		Intent i = new Intent().putExtra("_img_loc", pic.getPath()).putExtra("_doafter", "share");
		act = Robolectric.buildActivity(viewScreenshotTaken.class, i).setup().get();
	}

	@After
	public void tearDown() {
		System.setProperty("standin.server", "http://127.0.0.1:1");
		standIn.stop();
	}

	static void write(File f, byte[] data) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
	}

	static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks an entry of the Share list. */
	void share(int item) {
		shadowOf(latest()).clickOnItem(item);
	}

	static void click(AlertDialog d, int button) {
		d.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Waits for the upload worker and runs what it posted to the UI thread. */
	void finish() throws Exception {
		act.uploadDialogs.worker.join(20000);
		ShadowLooper.idleMainLooper();
	}

	String message() {
		return shadowOf(latest()).getMessage().toString();
	}

	String clipboard() {
		CharSequence s = ((ClipboardManager) act.getSystemService("clipboard")).getText();
		return s == null ? "" : s.toString();
	}

	static byte[] fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		byte[] data = in.readAllBytes();
		in.close();
		return data;
	}

	List<Map<String, String>> received(String path) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : standIn.received)
			if (m.get("path").endsWith(path))
				l.add(m);
		return l;
	}

	@Test
	public void shareThroughAndroidCopiesUnderTheGivenName() throws Exception {
		share(0);
		act.dialogFactory.valueEdit.setText("mine");
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(uri.getPath().endsWith("/screenshotnow/temp/mine.png"));
		assertArrayEquals(PNG, Files.readAllBytes(new File(uri.getPath()).toPath()));
	}

	@Test
	public void severalPicturesAreSharedAsSendMultiple() throws Exception {
		File second = new File(pic.getParentFile(), "two.png");
		write(second, PNG);
		act.uploadDialogs.startShare(act, act.progress, Arrays.asList(pic.getPath(), second.getPath()));
		finish();
		Intent send = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(Arrays.asList(Uri.fromFile(pic), Uri.fromFile(second)), uris);
	}

	@Test
	public void uploadToEachServiceCopiesTheAddressOfThePicture() throws Exception {
		String[] paths = {"/2/upload", "/glowfoto/upload.php", "/upload_api.php"};
		for (int item = 1; item <= 3; item++) {
			if (item > 1)
				act.findViewById(R.id.buttonShare).performClick();
			share(item);
			finish();
			String url = clipboard();
			assertTrue(url, url.startsWith("http://127.0.0.1:" + standIn.port() + "/files/"));
			assertTrue(message().endsWith(url));
			assertArrayEquals(PNG, fetch(url));
			assertEquals(1, received(paths[item - 1]).size());
		}
	}

	@Test
	public void failedUploadShowsTheServersReply() throws Exception {
		write(pic, "not a picture".getBytes());
		share(1);
		finish();
		assertEquals("", clipboard());
		assertTrue(message(), message().endsWith("Image format not supported, or image is corrupt.</message></error>"));
	}

	@Test
	public void unreachableServiceShowsTheConnectionError() throws Exception {
		standIn.stop();
		share(3);
		finish();
		assertEquals("", clipboard());
		assertTrue(message(), message().contains("refused"));
	}

	@Test
	public void cancellingStopsAfterTheCurrentPicture() throws Exception {
		File second = new File(pic.getParentFile(), "two.png");
		write(second, PNG);
		ShadowLooper.idleMainLooper();
		synchronized (standIn) {
			// The stand-in holds the first picture's request while the user cancels
			act.uploadDialogs.startUploadTo(act, act.progress, "imgur", Arrays.asList(pic.getPath(), second.getPath()));
			// the worker has passed the first picture's cancel check once it sets the size label
			while (act.uploadDialogs.sizeLabel.equals(""))
				Thread.sleep(10);
			act.progress.dialog.cancel();
			ShadowLooper.idleMainLooper();
		}
		finish();
		assertEquals(1, received("/2/upload").size());
		assertEquals("", clipboard());
		assertEquals(act.getString(R.string.general_youcancelled), message());
	}

	@Test
	public void postToOwnServerShowsItsReplyAndSavesTheAddress() throws Exception {
		share(4);
		act.uploadDialogs.usernameField.setText("http://upload.example.org/mine/upload.php");
		act.uploadDialogs.saveCheck.setChecked(true);
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		assertTrue(message(), message().startsWith("Received POST /mine/upload.php:file image (shot.png, " + PNG.length + " bytes) at http://127.0.0.1:"));
		PreferenceStore prefs = new PreferenceStore(act);
		assertEquals("http://upload.example.org/mine/upload.php", prefs.getString("up_posttoserver_url", ""));
		// Unchecked, the saved address is cleared
		act.findViewById(R.id.buttonShare).performClick();
		share(4);
		assertEquals("http://upload.example.org/mine/upload.php", act.uploadDialogs.usernameField.getText().toString());
		act.uploadDialogs.saveCheck.setChecked(false);
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		assertEquals("", prefs.getString("up_posttoserver_url", "x"));
		assertFalse(prefs.getBoolean("up_posttoserver_save", true));
	}

	@Test
	public void twitPicUploadPostsTheMessageAndCopiesTheAddress() throws Exception {
		share(5);
		act.uploadDialogs.usernameField.setText("me");
		act.uploadDialogs.passwordField.setText("secret");
		act.uploadDialogs.textField.setText("Gr\u00fc\u00dfe vom Strand \u2600");
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		assertArrayEquals(PNG, fetch(clipboard()));
		assertEquals("Gr\u00fc\u00dfe vom Strand \u2600", received("/api/uploadAndPost").get(0).get("message"));
		// Without "post the text" no message goes; a wrong login shows TwitPic's reply
		act.findViewById(R.id.buttonShare).performClick();
		share(5);
		act.uploadDialogs.passwordField.setText("");
		act.uploadDialogs.postTextCheck.setChecked(false);
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		assertFalse(received("/api/uploadAndPost").get(1).containsKey("message"));
		assertTrue(message(), message().contains("Invalid twitter username or password"));
	}

	@Test
	public void tumblrPhotoPostShowsSuccess() throws Exception {
		share(6);
		act.uploadDialogs.usernameField.setText("me@example.org");
		act.uploadDialogs.passwordField.setText("secret");
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		assertEquals(act.getString(R.string.popup_imageuploaded1), message());
		assertEquals("photo", received("/api/write").get(0).get("type"));
		// A refused login is a failure showing the reply
		act.findViewById(R.id.buttonShare).performClick();
		share(6);
		act.uploadDialogs.passwordField.setText("");
		click(latest(), DialogInterface.BUTTON_POSITIVE);
		finish();
		assertTrue(message(), message().endsWith("Invalid credentials."));
	}
}
