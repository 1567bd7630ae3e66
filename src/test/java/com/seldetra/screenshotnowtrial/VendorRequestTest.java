package com.seldetra.screenshotnowtrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.ServicesStandIn;

/**
 * The vendor's count request at every start of the main screen and the capture-method report,
 * against the stand-in (stubs/) on a free localhost port.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorRequestTest {
	ServicesStandIn standIn;
	File folder;

	@Before
	public void setUp() throws Exception {
		folder = Files.createTempDirectory("standin").toFile();
		standIn = new ServicesStandIn(0, folder);
		System.setProperty("standin.server", "http://127.0.0.1:" + standIn.port());
	}

	@After
	public void tearDown() {
		System.setProperty("standin.server", "http://127.0.0.1:1");
		standIn.stop();
	}

	/** Starts the main screen and waits for its count request and the reaction to the reply. */
	static viewStart start() throws Exception {
		viewStart act = Robolectric.buildActivity(viewStart.class).setup().get();
		act.listenerThread.join(20000);
		ShadowLooper.idleMainLooper();
		return act;
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void everyStartIsCountedForItsInstall() throws Exception {
		viewStart act = start();
		String id = new PreferenceStore(act).getString("unique_id_gen", "");
		assertFalse(id.equals(""));
		assertEquals(Integer.valueOf(1), standIn.counts.get(id));
		start();
		assertEquals(Integer.valueOf(2), standIn.counts.get(id));
		assertEquals("2", standIn.received.get(1).get("app_startedcount"));
	}

	@Test
	public void statusErrShowsTheMessageAndTheAppGoesOn() throws Exception {
		standIn.countStatus = "err";
		standIn.countMessage = "Server says hello";
		viewStart act = start();
		assertEquals("Server says hello", message());
		assertFalse(act.isFinishing());
		assertFalse(new PreferenceStore(act).getBoolean("apphacked", false));
	}

	@Test
	public void statusErrquitShowsAMessageThatOnlyItsButtonCloses() throws Exception {
		standIn.countStatus = "errquit";
		standIn.countMessage = "This version has ended";
		start();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This version has ended", message());
		assertFalse(shadowOf(d).isCancelable());
	}

	@Test
	public void statusDisableappmssgLocksTheAppOutFromTheNextStart() throws Exception {
		standIn.countStatus = "disableappmssg";
		standIn.countMessage = "Disabled";
		viewStart act = start();
		assertEquals("Disabled", message());
		assertTrue(new PreferenceStore(act).getBoolean("apphacked", false));
		standIn.countStatus = "ok";
		viewStart next = start();
		assertTrue(next.isFinishing());
		assertEquals(next.getString(R.string.popup_appdisabled1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void captureMethodReportIsKept() throws Exception {
		viewStart act = start();
		act.cancelledFlag = "1";
		act.startReportThread();
		act.reportThread.join(20000);
		Map<String, String> report = standIn.received.get(standIn.received.size() - 1);
		assertTrue(report.get("path").endsWith("/capturemethods_auto.html"));
		assertEquals("1", report.get("ss_capturemethods_cancelled"));
		assertEquals(new PreferenceStore(act).getString("unique_id_gen", ""), report.get("app_uniqueid"));
		assertTrue(new String(Files.readAllBytes(new File(folder, "report-" + standIn.received.size() + ".txt").toPath())).contains("ss_capturemethod_set=method3\n"));
	}
}
