package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Uses the deprecated in-activity preference API (addPreferencesFromResource, findPreference,
 * getPreferenceScreen). It also listens to its own shared preferences: the listener is registered
 * at the end of onCreate and unregistered in onDestroy.
 */
@SuppressWarnings("deprecation")
public class viewStart extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Used only to build the info dialogs shown in onCreate and onSharedPreferenceChanged.
	 */
	DialogFactory dialogs = new DialogFactory();

	// Utilities
	RatePrompt ratePrompt = new RatePrompt();

	/**
	 * Created lazily, either in onCreate when no riddle id is stored yet or on the first
	 * showRiddle call.
	 */
	RiddleBank riddles = null;
	/**
	 * Looked up from the layout near the end of onCreate; it stays null if that lookup throws.
	 */
	TextView infoTextView = null;
	
	// Temp
	String errorMessage = ""; 
	/**
	 * Request code that onActivityResult matches for the shutter sound picker; the returned
	 * content URI is turned into a file path with pathFromUri.
	 */
	int pickFileRequest = 1004;
	/**
	 * Request code that onActivityResult matches for the crop screen, whose crop_x, crop_y,
	 * crop_width and crop_height extras are stored in prefs.
	 */
	int cropRequest = 5680;

	// Screenshot
	serviceAll captureService = null;
	/**
	 * Mirrors the last start or stop requested here. toggleCaptureService asks
	 * ImageUtils.isServiceRunning for the real state instead of reading this flag.
	 */
	boolean serviceRunning = false;
	/**
	 * Preference list of this activity. onCreate gives it a scroll listener.
	 */
	ListView prefListView = null;
	
	// Root
	boolean rootAvailable = false;
	
	// Riddles timer
	Timer riddleTimer = null;
	/**
	 * Most recent riddle dialog built by showRiddle; a new one replaces the reference on each
	 * call.
	 */
	AlertDialog riddleDialog = null;
	// Redraw timer of the last configuration change
	Timer redrawTimer = null;
	/**
	 * Wall-clock milliseconds at which the current riddle was first shown, loaded from
	 * riddles_showed. The countdown in showRiddle measures from this value.
	 */
	long riddleShownTime = 0;
	/**
	 * Seconds a riddle must stay up before its button works; 3600 gives 3,600,000 ms, which is one
	 * hour.
	 */
	int riddleIntervalSec=3600;
	
	/**
	 * Registered in onCreate for the action package_name + ".startstop" and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver startStopReceiver = new CaptureStateReceiver(this);

	/**
	 * Bound by startCaptureService after the service is started. It is unbound when the service is
	 * stopped and in onDestroy.
	 */
	ServiceConnection captureConnection = new ServiceConnectionStarter(this);
	/**
	 * Bound in onCreate only when the capture service is already running. It is released at the
	 * same points as captureConnection.
	 */
	ServiceConnection overlayConnection = new ServiceBinderListener(this);
	
	/**
	 * Directory for the start-up capture test, set by checkFirstRun from
	 * ScreenshotHelper.getTempDir.
	 */
	String testSaveDir = "";
	/**
	 * File name that checkFirstRun sets for the test capture.
	 */
	String testFileName = "";
	String testedMethods="";
	String methodErrors="";
	
	Long testStartTime = 0L;
	Long testEndTime = 0L;
	/**
	 * Raw list of KeyValueItem entries, each holding a label and a method value. checkFirstRun and
	 * fillAltMethodList clear it before refilling, so it never holds both lists at once.
	 */
	List methodList = new ArrayList();
	String chosenMethod = "";
	String chosenMethodName = "";
	String triggerList = "";
	/**
	 * Wall-clock milliseconds, reset by startHangWatchdog just before each watchdog thread is
	 * created.
	 */
	long lastProgressTime = 0;
	/**
	 * 15000 ms, which is 15 seconds.
	 */
	long timeoutMillis = 15000;
	String captureError = "";
	String currentMethodName = "";
	/**
	 * Set to true before the watchdog and test threads start, and set back to false when
	 * showNoMethodDialog or showFoundMethodsDialog takes over.
	 */
	boolean capturing = false;
	
	/**
	 * Chooses which of the two messages showNoMethodDialog uses.
	 */
	boolean rootDetected = false;
	
	String workingMethods = "";
	String methodAdjustments = "";
	
	String cancelledFlag = "0";
	/**
	 * Cleared at the start of startAutoTest and listed by showFoundMethodsDialog.
	 */
	List foundMethodList = new ArrayList();
	/**
	 * showFoundMethodsDialog replaces these defaults with localized labels before it builds its
	 * list.
	 */
	String[] dialogOptions = {"View","Select"};
	
	String lastLanguage = "";
	/**
	 * One of two PreferenceStore instances, both created at the top of onCreate. This one holds
	 * riddle state, help-dialog flags, counters and the generated id.
	 */
	PreferenceStore settings;
	
	// Picture size and rotation
	CaptureMethod selectedMethod;
	
	/**
	 * Second store. It holds the user's settings and the start-up test state (didtakessokint), and
	 * onSharedPreferenceChanged copies some screen values into it.
	 */
	PreferenceStore prefs;

	/**
	 * Resolves a MediaStore content URI to a file path by querying its DATA column. Any failure
	 * returns "": a null cursor, a missing column, or an empty result where moveToFirst finds no
	 * row and getString throws.
	 */
	private String pathFromUri(Uri data) {
		String retval = "";
		try {

			Uri selectedImageUri = data;
			String[] projection = { MediaStore.Images.Media.DATA };
			
			// managedQuery ties the cursor's lifetime to this activity, so the cursor is not
			// closed here.
			Cursor cursor = managedQuery( selectedImageUri, projection, null, null, null);
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String selectedImagePath = cursor.getString(column_index);
			retval = selectedImagePath;
			
		} catch (Exception e) {}
		return retval;
	}
	
	/**
	 * Writes first-start defaults: it creates the save folder on external storage and stores its
	 * path. It also sets the firsttimestart1 flag so that onCreate does not call this method
	 * again.
	 */
	private void initDefaults() {
		try {
			
			// For example, this gives <external storage>/screenshotnow/. mkdirs is a no-op when
			// the folder already exists.
			File extSaveDir = new File(Environment.getExternalStorageDirectory() + "/screenshotnow/");
			extSaveDir.mkdirs();
			String fileSaveDir = extSaveDir.getAbsolutePath();
			// getAbsolutePath drops the trailing slash, so one is added back; later code can then
			// append a file name directly.
			if (!fileSaveDir.endsWith("/")) {fileSaveDir = fileSaveDir + "/";}

			// Save location
			prefs.putString("key_generalsettings_saveloc", fileSaveDir);
			// This flag is written after the save location. If anything throws before this point,
			// the flag stays unset and the whole method runs again on the next start.
			prefs.putBoolean("firsttimestart1",true);
			// Logs only when the service is bound, because captureService is null otherwise.
			if(captureService!=null){captureService.logMessage(getResources().getString(R.string.other_savedirset) + ": " + fileSaveDir + "...","system","update");}
			
			// When called on the UI thread, as it is from onCreate, runOnUiThread runs the
			// runnable at once instead of queuing it.
			runOnUiThread(new RootPossibleRunnable(this));
	
		} catch (Exception e) {}
	}

	/**
	 * lastProgressTime is set before the watchdog thread is created, so the thread sees the new start
	 * time.
	 */
	private void startHangWatchdog() {
		lastProgressTime = (new Date()).getTime();
		watchdogThread = new Thread(new HangWatchdogRunnable(this));
		watchdogThread.start();
	}
	/**
	 * Reference to the last watchdog thread. Each call to startHangWatchdog replaces it and does
	 * not touch a thread that is still running.
	 */
	Thread watchdogThread;

	/**
	 * Starts CountRequestRunnable on its own thread. onCreate calls this once, near its end.
	 */
	private void startListenerThread() {
		listenerThread = new Thread(new CountRequestRunnable(this));
		listenerThread.start();
	}
	/**
	 * Thread started by startListenerThread.
	 */
	Thread listenerThread;

	// Samples a scaled copy of the image: compares the image orientation with the screen
	// orientation to guess a rotation, and checks whether a grid of sample points all
	// have the same colour.
	public final CaptureMethod buildImageInfo(String file, String filename) {
		// Starts with the defaults set by the CaptureMethod constructor. If any step below throws,
		// the caller still gets this object with whatever fields were set before the failure.
		CaptureMethod retval = new CaptureMethod(this);
		
		// Get size
		int bitmapWidth = 0;
		int bitmapHeight = 0;
		try {
			// Decode image size
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream reads only the image header and fills
			// outWidth and outHeight without allocating pixels. This gives the full-size
			// dimensions cheaply.
			bmpFactoryOptions.inJustDecodeBounds = true;
			// The path is plain string concatenation, so file must end with a separator. If
			// opening or decoding fails, both sizes stay 0.
			FileInputStream cameraDataInputStream = new FileInputStream(new File(file + filename));
			BitmapFactory.decodeStream(cameraDataInputStream, null, bmpFactoryOptions);
			bitmapWidth = bmpFactoryOptions.outWidth;
			bitmapHeight = bmpFactoryOptions.outHeight;
			cameraDataInputStream.close();
		} catch (Exception e) {
		}
		try {
		
			// Get device size
			int []sizeWH = ScreenshotHelper.getDisplaySize(this);
			int screenWidth = sizeWH[0];
			int screenHeight = sizeWH[1];
			
			// Bitmap division
			int divX = 3;
			int divY = 3;

			// Load a scaled copy of the picture to keep memory usage low
			Bitmap bitmap = ImageUtils.loadScaledBitmap(file + filename,200,200,false);

			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// getPixels with stride w stores pixel (x, y) at index y*w + x. For that reason w is
			// also passed to every getPixelFromArray call as the row width.
			int[] pix = new int[w * h];
			bitmap.getPixels(pix, 0, w, 0, 0, w, h);
			
			// Rotation test: image and screen orientation differ
			if ((bitmapHeight>bitmapWidth && screenHeight<=screenWidth) || (bitmapHeight<bitmapWidth && screenHeight>=screenWidth)) {

				// The left sample is 4 px from the left edge at two thirds of the height, and the
				// right sample is 4 px from the right edge at one third. With a height of 200,
				// integer division gives y = 66*2 = 132 on the left and y = 66 on the right.
				int color1 = ScreenUtils.getPixelFromArray(pix,(4), (bitmap.getHeight()/3*2), w);
				int color2 = ScreenUtils.getPixelFromArray(pix,(bitmap.getWidth()-4), (bitmap.getHeight()/3*1), w);

				// The side whose sample is closest to black decides the direction
				double colorMinDistance1Left = ScreenUtils.colorDistance(Color.rgb(0, 0, 0),color1);
				double colorMinDistance2Right = ScreenUtils.colorDistance(Color.rgb(0, 0, 0),color2);
				// The darker side gives +90 and the other side gives -90. When both distances are
				// equal, rotation is 0 and needsAdjustment is left as it was.
				if (colorMinDistance1Left<colorMinDistance2Right) {
					retval.rotation = 90;
					retval.needsAdjustment = true;
				} else if (colorMinDistance2Right<colorMinDistance1Left) {
					retval.rotation = -90;
					retval.needsAdjustment = true;
				} else {
					retval.rotation = 0;
				}
			}
			
			// Starts as true and is cleared by the first sample that differs from sample 0.
			boolean sameColor1to2 = true;
			
			// Sample the centres of a 3x3 grid plus three points near the top edge
			int [] divColors1=new int[(divX*divY)+divX];
			
			int x1=0;
			int y1=0;
			
			// The centre of column c is w/divX*c - w/divX/2, and rows use the same formula. With a
			// width of 200, 200/3 = 66 and 66/2 = 33, so the columns fall at x = 33, 99 and 165.
			x1 = (bitmap.getWidth()/divX*1) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*1) - (bitmap.getHeight()/divY/2);
			divColors1[0] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);
			
			x1 = (bitmap.getWidth()/divX*2) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*1) - (bitmap.getHeight()/divY/2);
			divColors1[1] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);

			x1 = (bitmap.getWidth()/divX*3) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*1) - (bitmap.getHeight()/divY/2);
			divColors1[2] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);

			x1 = (bitmap.getWidth()/divX*1) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*2) - (bitmap.getHeight()/divY/2);
			divColors1[3] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);
			
			x1 = (bitmap.getWidth()/divX*2) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*2) - (bitmap.getHeight()/divY/2);
			divColors1[4] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);	

			x1 = (bitmap.getWidth()/divX*3) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*2) - (bitmap.getHeight()/divY/2);
			divColors1[5] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);
			
			x1 = (bitmap.getWidth()/divX*1) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*3) - (bitmap.getHeight()/divY/2);
			divColors1[6] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);			

			x1 = (bitmap.getWidth()/divX*2) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*3) - (bitmap.getHeight()/divY/2);
			divColors1[7] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);

			x1 = (bitmap.getWidth()/divX*3) - (bitmap.getWidth()/divX/2);
			y1 = (bitmap.getHeight()/divY*3) - (bitmap.getHeight()/divY/2);
			divColors1[8] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);			

			// The last three samples reuse the column centres but sit 4 px below the top edge
			// instead of at a cell centre.
			x1 = (bitmap.getWidth()/divX*1) - (bitmap.getWidth()/divX/2);
			y1 = (4);
			divColors1[9] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);
			
			x1 = (bitmap.getWidth()/divX*2) - (bitmap.getWidth()/divX/2);
			y1 = (4);
			divColors1[10] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);

			x1 = (bitmap.getWidth()/divX*3) - (bitmap.getWidth()/divX/2);
			y1 = (4);
			divColors1[11] = ScreenUtils.getPixelFromArray(pix,x1,y1,w);				
					
			// Check if all the same
			int checkCol = divColors1[0];
			for (int i = 0; i < divColors1.length; i++) {
				if (checkCol!=divColors1[i]) {
					sameColor1to2=false;
					break;
				} else {
					checkCol = divColors1[i];
				}
			}
			
			// Only an image whose 12 samples are all the same colour gets selected, black and
			// needsAdjustment set to true.
			if (sameColor1to2) {
				retval.selected = true;
				retval.black = true;
				retval.needsAdjustment = true;
			}
			
		} catch (Exception e) {}
		return retval;
		
	}

	/**
	 * Loads an ad into the adView of the layout. Any failure, such as a missing view, is
	 * swallowed, so callers can call it whenever they like.
	 */
	public final void loadAdBanner() {
		try {
			AdView adView = (AdView) this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}		
	}
	
	/**
	 * Shows the trigger-specific options for the triggers in value, the stored "###"-joined
	 * trigger string. It needs triggerSpecificCategory and every pref field it adds to be built
	 * already, which is why onCreate calls it only after building them all.
	 */
	public final void rebuildTriggerPrefs(String value) {
		
		// Clearing first means repeated calls, one per trigger change, do not stack duplicate
		// entries.
		triggerSpecificCategory.removeAll();
		// The widget, shortcut, search and camera button options are added whatever the triggers
		// are.
		triggerSpecificCategory.addPreference(widgetButtonPref);
		triggerSpecificCategory.addPreference(customShortcutPref);
		triggerSpecificCategory.addPreference(searchButtonPref);
		triggerSpecificCategory.addPreference(cameraButtonPref);
		// Matching uses substrings of the joined string. For example, "shake###interval###" adds
		// only the shake sensitivity option and the three interval options.
		if (value.contains("overlaybutton")) {
			triggerSpecificCategory.addPreference(overlayTranspPref);
			triggerSpecificCategory.addPreference(overlayMovingPref);
			triggerSpecificCategory.addPreference(overlayLongPressPref);
			triggerSpecificCategory.addPreference(overlayResetPref);
		}
		if (value.contains("shake")) {
			triggerSpecificCategory.addPreference(shakeSensPref);
		}
		if (value.contains("audio")) {
			triggerSpecificCategory.addPreference(audioSensPref);
		}
		if (value.contains("folderlistener")) {
	    	triggerSpecificCategory.addPreference(folderListenerPref);
	    	triggerSpecificCategory.addPreference(folderCopyPref);
	    	triggerSpecificCategory.addPreference(folderAdjustPref);
		}

		if (value.contains("webserver")) {
	    	triggerSpecificCategory.addPreference(webPortPref);
	    	triggerSpecificCategory.addPreference(webSaveScreenshotPref);
		}

		if (value.contains("interval")) {
	    	triggerSpecificCategory.addPreference(intervalPref);
	    	triggerSpecificCategory.addPreference(intervalTypePref);
	    	triggerSpecificCategory.addPreference(intervalUnnoticedPref);
		}
	}

	// Shows the current riddle; the button only becomes usable once riddleIntervalSec has passed
	public final void showRiddle() {
		// Stops any countdown from an earlier dialog, so only one timer ticks. A null timer throws
		// here, and that is caught.
		try { riddleTimer.cancel(); } catch (Exception e) {}
		int riddleId = settings.getInt("riddles_currentid", 0);
		boolean showAnswer = settings.getBoolean("riddles_showanswer", false);
		riddleShownTime = settings.getLong("riddles_showed", Long.valueOf(0L));
		// A stored time below 1 means the riddle has never been shown, so now is saved and then
		// read back as the start of the countdown.
		if (riddleShownTime < 1) {
			settings.putLong("riddles_showed", Long.valueOf((new Date()).getTime()));
			riddleShownTime = settings.getLong("riddles_showed", Long.valueOf((new Date()).getTime()));
		}
		if (riddles == null) {
			riddles = new RiddleBank();
		}
		String title;
		String message;
		if (showAnswer) {
			title = "Answer!";
			message = riddles.getQuestion(riddleId) + "\n\n--------------\n\nANSWER\n\n" + riddles.getAnswer(riddleId);
		} else {
			title = "Riddle";
			message = riddles.getQuestion(riddleId);
		}
		String buttonText;
		boolean buttonEnabled;
		// The button becomes usable once more than riddleIntervalSec has passed since
		// riddleShownTime. It then either reveals the answer or moves to the next riddle.
		if ((new Date()).getTime() - riddleShownTime > riddleIntervalSec * 1000) {
			if (showAnswer) {
				buttonText = "Next";
				buttonEnabled = true;
			} else {
				buttonText = "Show answer";
				buttonEnabled = true;
			}
		} else {
			// Example: 1,000,000 ms after the riddle was shown, remaining = 3,600,000 - 1,000,000
			// = 2,600,000 ms. That gives hours 0, minutes 43 and seconds 20, shown as 00:43:20.
			long remaining = riddleIntervalSec * 1000 - ((new Date()).getTime() - riddleShownTime);
			int seconds = (int) (remaining / 1000) % 60;
			int minutes = (int) (remaining / 60000 % 60);
			int hours = (int) (remaining / 3600000 % 24);
			buttonText = ImageUtils.padLeft(String.valueOf(hours), "0", 2) + ":" + ImageUtils.padLeft(String.valueOf(minutes), "0", 2) + ":" + ImageUtils.padLeft(String.valueOf(seconds), "0", 2);
			buttonEnabled = false;
		}
		// The two listeners and the dismiss listener below receive this activity, so they can
		// change the riddle state and the timer.
		riddleDialog = new AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(buttonText, new RiddleAnswerListener(this))
			.setNegativeButton("Close", new CancelTimerClickListener(this))
			.setCancelable(true)
			.create();
		// Runs on any dismissal, including a back press, because the dialog is cancelable.
		riddleDialog.setOnDismissListener(new TimerDismissListener(this));
		riddleDialog.show();
		if (!buttonEnabled) {
			// getButton is called after show(), when the dialog's buttons exist. The button stays
			// disabled while the timer task runs.
			riddleDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			riddleTimer = new Timer();
			// Starts after 1 s and then fires every second, on the Timer's own background thread.
			riddleTimer.scheduleAtFixedRate(new CountdownTimerTask(this), 1000, 1000);
		}
	}

	/**
	 * Starts the capture service when it is not running, subject to the screenshot count, and
	 * stops it otherwise. The whole method is wrapped so that errors never reach the caller.
	 */
	public final void toggleCaptureService() {
		try {
			if (!ImageUtils.isServiceRunning(this)) {
				int taken = settings.getInt("screenshots_taken", 0);
				// Example counts: 9 or 12 start at once; 10, 14 and 15 first show the count
				// dialog, whose Continue button goes through RefreshClickListener; 16 and above
				// only show BuyDialog.
				if (taken >= 16) {
					new BuyDialog().show(this);
				} else if (taken != 15 && taken != 14 && taken != 10) {
					startCaptureService();
				} else {
					new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.general_trial))
					.setMessage(getResources().getString(R.string.popup_takenscreenshots1).replace("AscreenshotsA", String.valueOf(taken)))
					.setPositiveButton(getResources().getString(R.string.general_continue), new RefreshClickListener(this))
					.setCancelable(true)
					.create()
					.show();
				}
			} else {
				// Each release step has its own try, so a failure in one, such as unbinding a
				// connection that was never bound, does not skip the others.
				serviceRunning = false;
				try {unbindService(captureConnection);} catch (Exception e) {}
				try {unbindService(overlayConnection);} catch (Exception e) {}
				try {stopService(new Intent(this, serviceAll.class));} catch (Exception e) {}
				captureService = null;
				// Returns the button to its start state; the stop state uses ninepatch2.
				captureButton.setText(getResources().getString(R.string.startcapture));
				captureButton.setBackgroundResource(R.drawable.ninepatch1);
				Toast.makeText(this, getResources().getString(R.string.other_captservicestopped), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {}
	}

	/**
	 * The service is started before it is bound, so it keeps running after this activity unbinds,
	 * until stopService is called.
	 */
	public final void startCaptureService() {
		try {
			serviceRunning = true;
			startService(new Intent(this, serviceAll.class));
			bindService(new Intent(this, serviceAll.class), captureConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {}
	}

	// Lock-out once the vendor's server has flagged this install (apphacked, see AppHackedRunnable)
	public final void closeDisabledApp() {
		// A toast stays on screen after finish(), so the message is still visible while the
		// activity closes.
		Toast.makeText(this, getResources().getString(R.string.popup_appdisabled1), Toast.LENGTH_LONG).show();
		finish();
	}

	// Preference groups
	PreferenceCategory triggerCategory;
	PreferenceCategory triggerSpecificCategory;
	PreferenceCategory generalCategory;
	PreferenceCategory helpCategory;
	PreferenceCategory aboutCategory;
	PreferenceCategory adjustCategory;
	PreferenceCategory captureMethodCategory;
	
	// Trigger
	ClassMultiSelectListPreference triggersPref;
	ClassListPreference modePref;
	ClassListPreference afterScreenshotPref;
	ClassMultiSelectListPreference notifyPref;
	Preference timeoutPref;
	Preference countdownPref;
	
	// General
	ClassListPreference langPref;
	Preference saveLocPref;
	Preference fileNamePref;
	ClassListPreference imageFormatPref;
	Preference shutterSoundPref;
	CheckBoxPreference keepDeviceAlivePref;
	CheckBoxPreference mediaProviderPref;
	ClassListPreference backOnPreviewPref;
	CheckBoxPreference disableToastsPref;
	CheckBoxPreference createBackupPref;
	ClassListPreference autoStopPref;
	CheckBoxPreference startOnBootPref;
	
	// Adjustments
	ClassListPreference switchColorsPref;
	ClassListPreference rotatePref;
	ClassMultiSelectListPreference mirrorPref;
	Preference addTextPref;
	Preference cropPref;
	Preference overlayImagePref;
	
	// Trigger specific	
	Preference emptyTriggerPref;
	/**
	 * This and the next two button options are always attached by rebuildTriggerPrefs.
	 */
	ClassListPreference widgetButtonPref;
	ClassListPreference customShortcutPref;
	ClassListPreference searchButtonPref;
	
	/**
	 * Manual capture method, stored as method1 to method11 with the default method3.
	 */
	ClassListPreference manualMethodPref;
	CheckBoxPreference useRootPref;
	CheckBoxPreference longTimeoutPref;
	Preference faqPref;
	Preference noRootHelpPref;
	Preference logPref;
	
	Preference buyPref;
	Preference aboutInfoPref;
	
	/**
	 * Also always attached by rebuildTriggerPrefs, together with the three above.
	 */
	ClassListPreference cameraButtonPref;
	Preference autoDetectPref;
	
	/**
	 * The overlay options from here on, and the other trigger options below, are created in
	 * onCreate but attached only by rebuildTriggerPrefs when their trigger is selected.
	 */
	Preference overlayTranspPref;
	CheckBoxPreference overlayMovingPref;
	ClassListPreference overlayLongPressPref;
	Preference overlayResetPref;
	
	Preference shakeSensPref;
	
	Preference audioSensPref;
	
	Preference folderListenerPref;
	CheckBoxPreference folderCopyPref;
	CheckBoxPreference folderAdjustPref;
	
	Preference intervalPref;
	ClassListPreference intervalTypePref;
	CheckBoxPreference intervalUnnoticedPref;
	
	ClassEditTextPreference webPortPref;
	CheckBoxPreference webSaveScreenshotPref;
	
	/**
	 * Start and stop button of the layout. Its text and background switch between the start state
	 * (ninepatch1) and the stop state (ninepatch2).
	 */
	Button captureButton;

	Dialog optionDialog;
	/**
	 * Set by showFoundMethodsDialog each time that dialog is built.
	 */
	Dialog methodsDialog;
	
	AlertDialog messageDialog;
	
	/**
	 * Set by startReportThread; each call replaces the previous thread.
	 */
	Thread reportThread;
	
	/**
	 * Builds the whole screen and then starts the start-up flow. Order matters: the stores and the
	 * language come first, the preference resource must be loaded before the categories are looked
	 * up, and rebuildTriggerPrefs may run only after every trigger option exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Both stores are created before anything reads them, including initDefaults and the
		// riddle setup.
		settings = new PreferenceStore(this);
		prefs = new PreferenceStore(this);
		// Used by checkFirstRun to show progress while the capture methods are tested.
		progressHelper = new ProgressDialogHelper(this);
		
		// Android throws if a window feature is requested after content is added, so this comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			// The language is applied before super.onCreate and before any string resource below
			// is read.
			MyApplication mApp = ((MyApplication)this.getApplication()); 
			mApp.applyLanguage();
		
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);

		// Loads the categories that the findPreference calls below look up.
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.viewstart);

		
		// Runs only until initDefaults has stored firsttimestart1.
		if (!(prefs.getBoolean("firsttimestart1", false))) {
			initDefaults();
		}

		// didtakessokint is 0 until the start-up capture test has recorded a result, so no ad
		// loads on the very first start.
		if (prefs.getInt("didtakessokint", 0)!=0) {
			loadAdBanner();
		}
		
		// Riddles!
		if (settings.getInt("riddles_currentid", -1)==-1) {
			
			riddles = new RiddleBank();
			try {
			    Random rn = new Random();
			    // nextInt(size - 1) yields 0 to size-2. With one riddle or none the bound is 0 or
			    // less, nextInt throws, and no id is stored.
			    int randomNum = rn.nextInt(riddles.riddles.size() - 1);			
			    settings.putInt("riddles_currentid", randomNum);
			} catch (Exception e) {
			}
		}
		
		// Trigger category
		triggerCategory = (PreferenceCategory) findPreference("category_triggermethod");
	    	    
		// Trigger - Triggers
		String[] triggers_labels = new String[] {
				
				getResources().getString(R.string.triggermethod_buttoninsideapp),
				getResources().getString(R.string.triggermethod_overlaybutton),
				getResources().getString(R.string.triggermethod_shake),
				getResources().getString(R.string.triggermethod_serviceiconclick),
				getResources().getString(R.string.triggermethod_audioblowinmic),
				getResources().getString(R.string.triggermethod_powercondiscon),
				getResources().getString(R.string.triggermethod_folderlistener),
				getResources().getString(R.string.triggermethod_webserver),
				getResources().getString(R.string.triggermethod_interval)
				
				};

		// Index-aligned with the labels above. A selection is stored as these values joined by
		// "###", and rebuildTriggerPrefs, onPrepareOptionsMenu and onBackPressedWithTrigger match
		// on them.
		String[] triggers_values = new String[] {
				"buttonclick",
				"overlaybutton",
				"shake",
				"serviceiconclick",
				"audio",
				"power",
				"folderlistener",
				"webserver",
				"interval"
				
				};

		
		triggersPref = new ClassMultiSelectListPreference(this);
		triggersPref.setKey("key_triggermethods_triggers");
		triggersPref.setEntries(triggers_labels);
		triggersPref.setEntryValues(triggers_values);
		triggersPref.setDefaultValue("buttonclick###");
	    triggersPref.setDialogTitle(getResources().getString(R.string.triggermethod_selecttrigger));
	    triggersPref.setTitle(getResources().getString(R.string.triggermethod_selecttrigger));
	    triggersPref.setSummary("%s");
	    triggersPref.setEmptySummary(getResources().getString(R.string.general_none));
	    // Trigger changes go through this listener, which gets this activity.
	    triggersPref.setOnPreferenceChangeListener(new TriggerChangeListener(this));
	    
	    triggerCategory.addPreference(triggersPref);
	    
	    // Trigger - Mode
	    String[] modeLabels = new String[] {
	    		
	    		
	    		getResources().getString(R.string.triggermethod_singlescreenshot),
	    		getResources().getString(R.string.triggermethod_multiplescreenshot),
				
				};
	    String[] modeValues = new String[] {
	    		"single",
	    		"multiple",
	    		
	    	};
	    
	    modePref = new ClassListPreference(this);
	    modePref.setKey("key_triggermethods_mode");
	    modePref.setEntries(modeLabels);
	    modePref.setEntryValues(modeValues);
	    // Multiple-screenshot mode is the default.
	    modePref.setDefaultValue("multiple");
	    modePref.setDialogTitle(getResources().getString(R.string.triggermethod_selectmode));
	    modePref.setTitle(getResources().getString(R.string.triggermethod_selectmode));
	    modePref.setSummary("%s");
	    modePref.setEmptySummary(getResources().getString(R.string.general_none));

	    triggerCategory.addPreference(modePref);

	    // Trigger - What to do after screenshot?
	    String[] afterScreenshotLabels = new String[] {
	    	
	    		getResources().getString(R.string.triggermethod_ask),
				getResources().getString(R.string.triggermethod_edit),
				getResources().getString(R.string.triggermethod_share),
				getResources().getString(R.string.triggermethod_nothingjustsave),
				getResources().getString(R.string.triggermethod_androidviewer),
				getResources().getString(R.string.triggermethod_androideditor),
				getResources().getString(R.string.triggermethod_androidsend),
	    		
				};

	    String[] afterScreenshotValues = new String[] {
	    		"ask",
	    		"edit",
	    		"share",
	    		"nothing",
	    		"androidviewer",
	    		"androideditor",
	    		"androidsend",
		    	};

	    afterScreenshotPref = new ClassListPreference(this);
	    afterScreenshotPref.setKey("key_triggermethods_doafter");
	    afterScreenshotPref.setEntries(afterScreenshotLabels);
	    afterScreenshotPref.setEntryValues(afterScreenshotValues);
	    // The default is to ask what to do after each screenshot.
	    afterScreenshotPref.setDefaultValue("ask");
		afterScreenshotPref.setDialogTitle(getResources().getString(R.string.triggermethod_afterscreenshot));
	    afterScreenshotPref.setTitle(getResources().getString(R.string.triggermethod_afterscreenshot));	    
	    afterScreenshotPref.setSummary("%s");
	    afterScreenshotPref.setEmptySummary(getResources().getString(R.string.general_none));
	    
	    triggerCategory.addPreference(afterScreenshotPref);
	    
	    // Trigger - Sound, vibrate, toast
	    String[] takeKnowLabels = new String[] {
	    		getResources().getString(R.string.triggermethod_sound),
				getResources().getString(R.string.triggermethod_vibrate),
				getResources().getString(R.string.triggermethod_toast),
				};
	    String[] takeKnowValues = new String[] {
	    		"sound",
	    		"vibrate",
	    		"toast",
		    	};
	    
	    notifyPref = new ClassMultiSelectListPreference(this);
	    notifyPref.setKey("key_triggermethods_takeknow");
	    notifyPref.setEntries(takeKnowLabels);
	    notifyPref.setEntryValues(takeKnowValues);
	    // Sound, vibration and toast are all selected by default.
	    notifyPref.setDefaultValue("sound###vibrate###toast###");
		notifyPref.setDialogTitle(getResources().getString(R.string.triggermethod_letknowaboutscreenshot));
		notifyPref.setTitle(getResources().getString(R.string.triggermethod_letknowaboutscreenshot));	    
		notifyPref.setSummary("%s");
		notifyPref.setEmptySummary(getResources().getString(R.string.general_nothing));
	    
	    triggerCategory.addPreference(notifyPref);

	    // Trigger - Timeout
		timeoutPref = new Preference(this);
		timeoutPref.setTitle(getResources().getString(R.string.triggermethod_timeout));	    
		timeoutPref.setOnPreferenceClickListener(new TimeoutPreferenceClickListener(this));

		// A stored 0 shows "disabled", 1 uses the singular unit and anything else the plural. The
		// default 3 gives "<Timeout>: 3 <seconds>".
		int sec_timeout = prefs.getInt("key_triggermethods_timeout",3);
		if (sec_timeout==0) {
			timeoutPref.setSummary(getResources().getString(R.string.general_disabled));
		} else if (sec_timeout==1) {
			timeoutPref.setSummary(getResources().getString(R.string.triggermethod_timeout) +": " + sec_timeout + " " + getResources().getString(R.string.general_second));
		} else {
			timeoutPref.setSummary(getResources().getString(R.string.triggermethod_timeout) +": " + sec_timeout + " " + getResources().getString(R.string.general_seconds));
		}
		
	    triggerCategory.addPreference(timeoutPref);

	    // Trigger - Countdown
	    countdownPref = new Preference(this);
	    countdownPref.setTitle(getResources().getString(R.string.triggermethod_countdown));	    
	    countdownPref.setOnPreferenceClickListener(new CountdownPreferenceClickListener(this));
	    
	    // The countdown summary follows the same 0, 1 and plural rule as the timeout, with the
	    // same default of 3.
	    int sec_countdown = prefs.getInt("key_triggermethods_countdown",3);
		if (sec_countdown==0) {
			countdownPref.setSummary(getResources().getString(R.string.general_disabled));
		} else if (sec_countdown==1) {
			countdownPref.setSummary(getResources().getString(R.string.triggermethod_countdownlast) +": " + sec_countdown + " " + getResources().getString(R.string.general_second));
		} else {
			countdownPref.setSummary(getResources().getString(R.string.triggermethod_countdownlast) +": " + sec_countdown + " " + getResources().getString(R.string.general_seconds));
		}
		
		triggerCategory.addPreference(countdownPref);
		
		// Trigger specific category
		triggerSpecificCategory = (PreferenceCategory) findPreference("category_triggermethodspecificsettings");

			// Empty
			emptyTriggerPref  = new Preference(this);
			emptyTriggerPref.setTitle(getResources().getString(R.string.general_empty));
			emptyTriggerPref.setSummary(getResources().getString(R.string.longtxt_notrigger1));
		
			// Widget button
			String[] widget_labels = new String[] {
					getResources().getString(R.string.general_nothing),
					getResources().getString(R.string.triggermethod_startstopcptureservice),
					getResources().getString(R.string.triggermethod_takescreenshot),
				};
			String[] widget_values = new String[] {
		    		"nothing",
		    		"startstopcapture",
		    		"takescreenshot",
			    	};
			widgetButtonPref = new ClassListPreference(this);
			widgetButtonPref.setKey("key_triggermethodspecificsettings_widgetbutton_afterclick");
			widgetButtonPref.setEntries(widget_labels);
			widgetButtonPref.setEntryValues(widget_values);
			widgetButtonPref.setDefaultValue("startstopcapture");
			widgetButtonPref.setDialogTitle(getResources().getString(R.string.triggermethod_widgetbuttonclick));
			widgetButtonPref.setTitle(getResources().getString(R.string.triggermethod_widgetbuttonclick));	    
			widgetButtonPref.setSummary("%s");
			widgetButtonPref.setEmptySummary(getResources().getString(R.string.general_none));
			
			// Custom shortcut
			String[] custom_labels = new String[] {
					getResources().getString(R.string.general_nothing),
					getResources().getString(R.string.triggermethod_startstopcptureservice),
					getResources().getString(R.string.triggermethod_takescreenshot),
				};
			String[] custom_values = new String[] {
		    		"nothing",
		    		"startstopcapture",
		    		"takescreenshot",
			    	};
			customShortcutPref = new ClassListPreference(this);
			customShortcutPref.setKey("key_triggermethodspecificsettings_customshortcut_afterclick");
			customShortcutPref.setEntries(custom_labels);
			customShortcutPref.setEntryValues(custom_values);
			customShortcutPref.setDefaultValue("startstopcapture");
			customShortcutPref.setDialogTitle(getResources().getString(R.string.triggermethod_customshortcutclick));
			customShortcutPref.setTitle(getResources().getString(R.string.triggermethod_customshortcutclick));	    
			customShortcutPref.setSummary("%s");
			customShortcutPref.setEmptySummary(getResources().getString(R.string.general_none));

			// Search button
			String[] search_labels = new String[] {
					getResources().getString(R.string.general_nothing),
					getResources().getString(R.string.triggermethod_startstopcptureservice),
					getResources().getString(R.string.triggermethod_takescreenshot),
				};
			String[] search_values = new String[] {
		    		"nothing",
		    		"startstopcapture",
		    		"takescreenshot",
			    	};
			searchButtonPref = new ClassListPreference(this);
			searchButtonPref.setKey("key_triggermethodspecificsettings_searchbutton_afterclick");
			searchButtonPref.setEntries(search_labels);
			searchButtonPref.setEntryValues(search_values);
			searchButtonPref.setDefaultValue("takescreenshot");
			searchButtonPref.setDialogTitle(getResources().getString(R.string.triggermethod_searchbuttonclick));
			searchButtonPref.setTitle(getResources().getString(R.string.triggermethod_searchbuttonclick));	    
			searchButtonPref.setSummary("%s");
			searchButtonPref.setEmptySummary(getResources().getString(R.string.general_none));
			
				// Camera button
				String[] cameraButtonLabels = new String[] {
						getResources().getString(R.string.general_nothing),
						getResources().getString(R.string.triggermethod_startstopcptureservice),
						getResources().getString(R.string.triggermethod_takescreenshot),
						
					};
				String[] cameraButtonValues = new String[] {
			    		"nothing",
			    		"startstopcapture",
			    		"takescreenshot",
				    	};
				
				cameraButtonPref = new ClassListPreference(this);
				cameraButtonPref.setKey("key_triggermethodspecificsettings_camerabutton_afterclick");
				cameraButtonPref.setEntries(cameraButtonLabels);
				cameraButtonPref.setEntryValues(cameraButtonValues);
				cameraButtonPref.setDefaultValue("takescreenshot");
				cameraButtonPref.setDialogTitle(getResources().getString(R.string.triggermethod_camerabuttonclick));
				cameraButtonPref.setTitle(getResources().getString(R.string.triggermethod_camerabuttonclick));	    
				cameraButtonPref.setSummary("%s");
				cameraButtonPref.setEmptySummary(getResources().getString(R.string.general_none));

			// Overlay button
			overlayTranspPref = new Preference(this);
			overlayTranspPref.setTitle(getResources().getString(R.string.triggermethod_overlaybuttontransp));
			overlayTranspPref.setOnPreferenceClickListener(new OverlayTransparencyPreferenceListener(this));
	        
			// The stored value is an alpha from 0 to 255, shown as percent transparency. The
			// default 180 gives (255-180)/255*100 = 29.4, truncated to 29%.
			int tmpI = prefs.getInt("key_triggermethodspecificsettings_overlay_transp",180);
			double tmpD = (255-tmpI);
			tmpD = tmpD / 255;
			tmpD = tmpD * 100;
			tmpI = (int)tmpD;
			overlayTranspPref.setSummary(tmpI + "%");

			overlayMovingPref = new CheckBoxPreference(this);
			overlayMovingPref.setKey("key_triggermethodspecificsettings_overlay_moving");
			overlayMovingPref.setTitle(getResources().getString(R.string.triggermethod_overlaybuttonmoving));
			overlayMovingPref.setSummary(getResources().getString(R.string.triggermethod_enablemoving));
			overlayMovingPref.setChecked(true);

				String[] overlayLongPressLabels = new String[] {
						getResources().getString(R.string.general_nothing),
						getResources().getString(R.string.triggermethod_disableoverlaybutton),
						getResources().getString(R.string.triggermethod_openapp),
						getResources().getString(R.string.triggermethod_stopcaptservice),
						
					};
				String[] overlayLongPressValues = new String[] {
			    		"nothing",
			    		"disable",
			    		"openapp",
			    		"stopservice",
				    	};
				
				overlayLongPressPref = new ClassListPreference(this);
				overlayLongPressPref.setKey("key_triggermethodspecificsettings_overlay_afterlongpress");
				overlayLongPressPref.setEntries(overlayLongPressLabels);
				overlayLongPressPref.setEntryValues(overlayLongPressValues);
				overlayLongPressPref.setDefaultValue("nothing");
				overlayLongPressPref.setDialogTitle(getResources().getString(R.string.triggermethod_overlaybuttonlongpress));
				overlayLongPressPref.setTitle(getResources().getString(R.string.triggermethod_overlaybuttonlongpress));	    
				overlayLongPressPref.setSummary("%s");
				overlayLongPressPref.setEmptySummary(getResources().getString(R.string.general_none));

			overlayResetPref = new Preference(this);
			overlayResetPref.setTitle(getResources().getString(R.string.triggermethod_overlaybuttonresetpos));
			overlayResetPref.setSummary(getResources().getString(R.string.triggermethod_resetoverlayposdef));
			overlayResetPref.setOnPreferenceClickListener(new ResetOverlayPositionListener(this));

			// Shake button
			shakeSensPref = new Preference(this);
			shakeSensPref.setTitle(getResources().getString(R.string.triggermethod_shakesens));
			shakeSensPref.setOnPreferenceClickListener(new ShakeSensitivityPreferenceListener(this));
	        
			// The stored sensitivity is shown as a share of 9. The default 8 gives 8/9*100 = 88.8,
			// truncated to 88%.
			tmpD = prefs.getInt("key_triggermethodspecificsettings_shake_sensitivity",8);
			tmpD = tmpD / (double)9;
			tmpD = tmpD * 100;
			tmpI = (int)tmpD;
			shakeSensPref.setSummary(tmpI + "%");
			
			// Audio
			audioSensPref = new Preference(this);
			audioSensPref.setTitle(getResources().getString(R.string.triggermethod_audiosens));
			audioSensPref.setOnPreferenceClickListener(new AudioSensitivityPreferenceListener(this));
	        
			// The stored level is shown as a share of 1000. The default 180 gives 18%.
			tmpD = prefs.getInt("key_triggermethodspecificsettings_audio_sensitivity",180);
			tmpD = tmpD / (double)1000;
			tmpD = tmpD * 100;
			tmpI = (int)tmpD;
			audioSensPref.setSummary(tmpI + "%");
			
			// Folder listener
			folderListenerPref = new Preference(this);
			folderListenerPref.setKey("key_triggermethodspecificsettings_folderlistener_folder");
			folderListenerPref.setTitle(getResources().getString(R.string.triggermethod_folderlistenerwatch));
			folderListenerPref.setOnPreferenceClickListener(new FolderPreferenceClickListener(this));

			// The default watched folder is <external storage>/Pictures/Screenshots/, used when no
			// folder is stored.
			String tempPath1 = Environment.getExternalStorageDirectory().getAbsolutePath();
			if (!tempPath1.endsWith("/")) {tempPath1 = tempPath1 + "/";}
			String	tempPath2 = tempPath1+"Pictures/Screenshots/";
			tempPath2 = prefs.getString("key_triggermethodspecificsettings_folderlistener_folder", tempPath2);
			folderListenerPref.setSummary(tempPath2);

			folderCopyPref = new CheckBoxPreference(this);
			folderCopyPref.setKey("key_triggermethodspecificsettings_folderlistener_copytodefaultsavedir");
			folderCopyPref.setTitle(getResources().getString(R.string.triggermethod_folderlistenercopy));
			folderCopyPref.setSummary(getResources().getString(R.string.triggermethod_copytodefsaveloc));
			folderCopyPref.setChecked(true);
			
			folderAdjustPref = new CheckBoxPreference(this);
			folderAdjustPref.setKey("key_triggermethodspecificsettings_folderlistener_applyscreenshotadjustments");
			folderAdjustPref.setTitle(getResources().getString(R.string.triggermethod_foldlistadj));
			folderAdjustPref.setSummary(getResources().getString(R.string.triggermethod_applyscreenadjnewimg));
			folderAdjustPref.setChecked(false);
			
			// Interval
			intervalPref = new Preference(this);
			intervalPref.setTitle(getResources().getString(R.string.triggermethod_interntakeevery));	    
			intervalPref.setOnPreferenceClickListener(new IntervalPreferenceClickListener(this));

			// Only the number is shown; its unit comes from the separate time-type option below.
			int intervaltime = prefs.getInt("key_triggermethodspecificsettings_interval_takeevery",3);
			intervalPref.setSummary(String.valueOf(intervaltime));
			
				String[] intervalTypeLabels = new String[] {
						
						
						getResources().getString(R.string.general_secondscapi),
						getResources().getString(R.string.general_minutescapi),
						getResources().getString(R.string.general_hourscapi),
						getResources().getString(R.string.general_dayscapi),
						
					};

			    String[] intervalTypeValues = new String[] {
			    			    		"seconds",
			    		"minutes",
			    		"hours",
			    		"days"
				    	};

				intervalTypePref = new ClassListPreference(this);
				intervalTypePref.setKey("key_triggermethodspecificsettings_interval_timetype");
				intervalTypePref.setEntries(intervalTypeLabels);
				intervalTypePref.setEntryValues(intervalTypeValues);
				intervalTypePref.setDefaultValue("minutes");
				intervalTypePref.setDialogTitle(getResources().getString(R.string.triggermethod_inttimetype));
				intervalTypePref.setTitle(getResources().getString(R.string.triggermethod_inttimetype));	    
				intervalTypePref.setSummary("%s");
				intervalTypePref.setEmptySummary(getResources().getString(R.string.general_none));

				intervalUnnoticedPref = new CheckBoxPreference(this);
				intervalUnnoticedPref.setKey("key_triggermethodspecificsettings_interval_takeunnoticed");
				intervalUnnoticedPref.setTitle(getResources().getString(R.string.triggermethod_intervaltakeunno));
				intervalUnnoticedPref.setSummary(getResources().getString(R.string.triggermethod_takintunnoticed));
				intervalUnnoticedPref.setChecked(false);
				
				// Web server
				webPortPref = new ClassEditTextPreference(this);
				webPortPref.setKey("key_triggermethodspecificsettings_webserver_port");
				// "8080" is also the fallback in onSharedPreferenceChanged and
				// onOptionsItemSelected, so all three agree when no port is stored.
				webPortPref.setDefaultValue("8080");
				webPortPref.setDialogTitle(getResources().getString(R.string.triggermethod_webserverport));
				webPortPref.setTitle(getResources().getString(R.string.triggermethod_webserverport));	    
				webPortPref.setSummary("%s");

				webSaveScreenshotPref = new CheckBoxPreference(this);
				webSaveScreenshotPref.setKey("key_triggermethodspecificsettings_webserver_savess");
				webSaveScreenshotPref.setTitle(getResources().getString(R.string.triggermethod_webserversavescreenshot));
				webSaveScreenshotPref.setSummary(getResources().getString(R.string.triggermethod_savetodefsavedir));
				webSaveScreenshotPref.setChecked(false);
			
		// General category
		generalCategory = (PreferenceCategory) findPreference("category_generalsettings");
		
			// Language
			String[] langLabels = new String[] {
					
					"Auto",
					"English",
					"Nederlands",
					
				};
	    
		    // Index-aligned with the labels: auto, English and Dutch.
		    String[] langValues = new String[] {
		    		"auto",
	    		"en",
	    		"nl",
		    	};

			langPref = new ClassListPreference(this);
			langPref.setKey("key_generalsettings_lang");
			langPref.setEntries(langLabels);
			langPref.setEntryValues(langValues);
			langPref.setDefaultValue("auto");
			// The dialog title says a restart is needed, since the language is applied only in
			// onCreate.
			langPref.setDialogTitle(getResources().getString(R.string.general_lang) + " - " + getResources().getString(R.string.general_restartafterchange));
			langPref.setTitle(getResources().getString(R.string.general_lang));	    
			langPref.setSummary("%s");
			langPref.setEmptySummary(getResources().getString(R.string.general_none));
				
			generalCategory.addPreference(langPref);
		
			// Save location
			saveLocPref = new Preference(this);
			saveLocPref.setKey("key_generalsettings_saveloc");
			saveLocPref.setTitle(getResources().getString(R.string.generalsettings_saveloc));
			saveLocPref.setOnPreferenceClickListener(new FolderPreferenceClickListener2(this));

		    // The helper's save location serves as the fallback when the key is missing.
		    tempPath1 = ScreenshotHelper.getSaveLocation(prefs);
				tempPath2 = prefs.getString("key_generalsettings_saveloc", tempPath1);
			saveLocPref.setSummary(tempPath2);

			generalCategory.addPreference(saveLocPref);
		
			// File name
			fileNamePref = new Preference(this);
			fileNamePref.setKey("key_generalsettings_savefilename");
			fileNamePref.setTitle(getResources().getString(R.string.generalsettings_filename));
			fileNamePref.setOnPreferenceClickListener(new FilenamePreferenceClickListener(this));
			
			// The default file name pattern uses placeholders for the date and time parts.
			fileNamePref.setSummary(prefs.getString("key_generalsettings_savefilename","%year%_%month%_%day%_%hour%.%minute%.%second%"));

			generalCategory.addPreference(fileNamePref);
		
			// Image format
				String[] imageFormatLabels = new String[] {
						
						"PNG",
						"JPG",
						
					};
		    
			    String[] imageFormatValues = new String[] {
			    		"png",
		    		"jpg",
			    	};

			imageFormatPref = new ClassListPreference(this);
			imageFormatPref.setKey("key_generalsettings_imageformat");
			imageFormatPref.setEntries(imageFormatLabels);
			imageFormatPref.setEntryValues(imageFormatValues);
			imageFormatPref.setDefaultValue("png");
			imageFormatPref.setDialogTitle(getResources().getString(R.string.generalsettings_imageformat));
			imageFormatPref.setTitle(getResources().getString(R.string.generalsettings_imageformat));	    
			imageFormatPref.setSummary("%s");
			imageFormatPref.setEmptySummary(getResources().getString(R.string.general_none));
				
			generalCategory.addPreference(imageFormatPref);

			// Sound file
			shutterSoundPref = new Preference(this);
			shutterSoundPref.setKey("key_generalsettings_shuttersound");
			shutterSoundPref.setTitle(getResources().getString(R.string.generalsettings_shuttersound));
			shutterSoundPref.setOnPreferenceClickListener(new SoundPreferenceClickListener(this));
			// An empty stored value means the default sound, shown with its own label instead of a
			// path.
			String searchSetting = prefs.getString("key_generalsettings_shuttersound", "");
			if (searchSetting.equals("")) {
				shutterSoundPref.setSummary(getResources().getString(R.string.generalsettings_defsound));
			} else {
				shutterSoundPref.setSummary(searchSetting);
			}
			generalCategory.addPreference(shutterSoundPref);
		
			// Keep device alive
			keepDeviceAlivePref = new CheckBoxPreference(this);
			keepDeviceAlivePref.setKey("key_generalsettings_keepdevicealive");
			keepDeviceAlivePref.setTitle(getResources().getString(R.string.generalsettings_keepdevicealive));
			keepDeviceAlivePref.setSummary(getResources().getString(R.string.generalsettings_keepdevicealiveinclscreen));
			keepDeviceAlivePref.setChecked(false);
			generalCategory.addPreference(keepDeviceAlivePref);
		
			// Add screenshot to media provider
			mediaProviderPref = new CheckBoxPreference(this);
			mediaProviderPref.setKey("key_generalsettings_addtomediaprovider");
			mediaProviderPref.setTitle(getResources().getString(R.string.generalsettings_mediaprovider));
			mediaProviderPref.setSummary(getResources().getString(R.string.generalsettings_addtomediaprovider));
			mediaProviderPref.setChecked(true);
			generalCategory.addPreference(mediaProviderPref);
		
			// On preview back press
				String[] prevBackLabels = new String[] {
						
						getResources().getString(R.string.general_nothing),
						getResources().getString(R.string.generalsettings_asktodel), 
						getResources().getString(R.string.generalsettings_delete),
						
					};
		    
			    String[] prevBackValues = new String[] {
				    		"nothing",
				    		"askdelete",
				    		"delete",
			    	};

			backOnPreviewPref = new ClassListPreference(this);
			backOnPreviewPref.setKey("key_generalsettings_backonpreview");
			backOnPreviewPref.setEntries(prevBackLabels);
			backOnPreviewPref.setEntryValues(prevBackValues);
			backOnPreviewPref.setDefaultValue("nothing");
			backOnPreviewPref.setDialogTitle(getResources().getString(R.string.generalsettings_prevbackpress));
			backOnPreviewPref.setTitle(getResources().getString(R.string.generalsettings_prevbackpress));	    
			backOnPreviewPref.setSummary("%s");
			backOnPreviewPref.setEmptySummary(getResources().getString(R.string.general_none));
				
			generalCategory.addPreference(backOnPreviewPref);
			
			// Disable service/app toasts
	    	disableToastsPref = new CheckBoxPreference(this);
			disableToastsPref.setKey("key_generalsettings_disablealltoastsservice");
			disableToastsPref.setTitle(getResources().getString(R.string.generalsettings_disabletoastmessages));
			disableToastsPref.setSummary(getResources().getString(R.string.generalsettings_disablealltoastmessages));
			disableToastsPref.setChecked(false);
			generalCategory.addPreference(disableToastsPref);
		
			// Create backup files
	    	createBackupPref = new CheckBoxPreference(this);
			createBackupPref.setKey("key_generalsettings_createbakfiles");
			createBackupPref.setTitle(getResources().getString(R.string.generalsettings_createbackupfiles));
			createBackupPref.setSummary(getResources().getString(R.string.generalsettings_createbackupfilesforrevert));
			createBackupPref.setChecked(true);
			generalCategory.addPreference(createBackupPref);

			// Auto stop capture
			String[] stopCaptAutoLabels = new String[] {
					
					getResources().getString(R.string.general_disabled),
					"30 "+getResources().getString(R.string.general_seconds), 
					"1 "+getResources().getString(R.string.general_minute), 
					"2 "+getResources().getString(R.string.general_minutes), 
					"5 "+getResources().getString(R.string.general_minutes), 
					"10 "+getResources().getString(R.string.general_minutes), 
					"30 "+getResources().getString(R.string.general_minutes), 
					"1 "+getResources().getString(R.string.general_hour), 
					"2 "+getResources().getString(R.string.general_hours), 
					"8 "+getResources().getString(R.string.general_hours), 
					"12 "+getResources().getString(R.string.general_hours),
					"24 "+getResources().getString(R.string.general_hours),
					"2 "+getResources().getString(R.string.general_days),
				};
			// 13 values, index-aligned with the 13 labels above, from "disabled" to "2d".
			String[] stopCaptAutoValues = new String[] {
			    		"disabled",
			    		"30s",
			    		"1m",
			    		"2m",
			    		"5m",
			    		"10m",
			    		"30m",
			    		"1h",
			    		"2h",
			    		"8h",
			    		"12h",
			    		"24h",
			    		"2d",
				};
			autoStopPref = new ClassListPreference(this);
			autoStopPref.setKey("key_generalsettings_stopcaptureauto");
			autoStopPref.setEntries(stopCaptAutoLabels);
			autoStopPref.setEntryValues(stopCaptAutoValues);
			autoStopPref.setDefaultValue("disabled");
			autoStopPref.setDialogTitle(getResources().getString(R.string.generalsettings_autostopcaptservice));
			autoStopPref.setTitle(getResources().getString(R.string.generalsettings_autostopcaptservice));	    
			autoStopPref.setSummary("%s");
			autoStopPref.setEmptySummary(getResources().getString(R.string.general_none));
				
			generalCategory.addPreference(autoStopPref);

			// Start capture service at boot
	    	startOnBootPref = new CheckBoxPreference(this);
			startOnBootPref.setKey("key_generalsettings_startcaptureonboot");
			startOnBootPref.setTitle(getResources().getString(R.string.generalsettings_startonboot));
			startOnBootPref.setSummary(getResources().getString(R.string.generalsettings_startcaptserviceonboot));
			startOnBootPref.setChecked(false);
			generalCategory.addPreference(startOnBootPref);
			
			
		// Adjustments category
		adjustCategory = (PreferenceCategory) findPreference("category_screenshotadjustments");

			// Switch colors
			String[] switchLabels = new String[] {
					
					getResources().getString(R.string.general_nothing),
					getResources().getString(R.string.screenshotadjustments_redwithgreen), 
					getResources().getString(R.string.screenshotadjustments_greenwithblue), 
					getResources().getString(R.string.screenshotadjustments_bluewithred), 
					
				};
			String[] switchValues = new String[] {
			    		"nothing",
			    		"r-g",
			    		"g-b",
			    		"b-r",
				};
			switchColorsPref = new ClassListPreference(this);
			switchColorsPref.setKey("key_screenshotadjustments_switchcolors");
			switchColorsPref.setEntries(switchLabels);
			switchColorsPref.setEntryValues(switchValues);
			switchColorsPref.setDefaultValue("nothing");
			switchColorsPref.setDialogTitle(getResources().getString(R.string.screenshotadjustments_switchcolors));
			switchColorsPref.setTitle(getResources().getString(R.string.screenshotadjustments_switchcolors));	    
			switchColorsPref.setSummary("%s");
			switchColorsPref.setEmptySummary(getResources().getString(R.string.general_none));
				
			adjustCategory.addPreference(switchColorsPref);
			
			// Rotate
			String[] rotateLabels = new String[] {
					
					getResources().getString(R.string.general_nothing),
					getResources().getString(R.string.screenshotadjustments_90left),
					getResources().getString(R.string.screenshotadjustments_90right),
					getResources().getString(R.string.screenshotadjustments_180right),
					
				};
			// Values are degrees, with "-90" for left and "90" for right.
			String[] rotateValues = new String[] {
			    		"0",
			    		"-90",
			    		"90",
			    		"180",
				};
			rotatePref = new ClassListPreference(this);
			rotatePref.setKey("key_screenshotadjustments_rotate");
			rotatePref.setEntries(rotateLabels);
			rotatePref.setEntryValues(rotateValues);
			rotatePref.setDefaultValue("0");
			rotatePref.setDialogTitle(getResources().getString(R.string.screenshotadjustments_rotate));
			rotatePref.setTitle(getResources().getString(R.string.screenshotadjustments_rotate));	    
			rotatePref.setSummary("%s");
			rotatePref.setEmptySummary(getResources().getString(R.string.general_none));
				
			adjustCategory.addPreference(rotatePref);

			// Mirror
			String[] mirrorLabels = new String[] {
					getResources().getString(R.string.screenshotadjustments_horizontal),
					getResources().getString(R.string.screenshotadjustments_vertical),
				};
			String[] mirrorValues = new String[] {
			    		"horizontal",
			    		"vertical",
				};
			mirrorPref = new ClassMultiSelectListPreference(this);
			mirrorPref.setKey("key_screenshotadjustments_mirror");
			mirrorPref.setEntries(mirrorLabels);
			mirrorPref.setEntryValues(mirrorValues);
			// An empty default means no mirroring, shown with the "nothing" summary.
			mirrorPref.setDefaultValue("");
			mirrorPref.setDialogTitle(getResources().getString(R.string.screenshotadjustments_mirror));
			mirrorPref.setTitle(getResources().getString(R.string.screenshotadjustments_mirror));	    
			mirrorPref.setSummary("%s");
			mirrorPref.setEmptySummary(getResources().getString(R.string.general_nothing));
				
			adjustCategory.addPreference(mirrorPref);

			// Add text
			addTextPref = new Preference(this);
			addTextPref.setKey("key_screenshotadjustments_addtext");
			addTextPref.setTitle(getResources().getString(R.string.screenshotadjustments_addtext));
			addTextPref.setSummary("%s");
			addTextPref.setOnPreferenceClickListener(new TextSettingsPreferenceClickListener(this));

			// The summary is "no" only when none of the four info flags is set and the custom text
			// is blank after trimming; anything else shows "yes".
			if(!prefs.getBoolean("sett_screenshot_text_androidversion", false) && !prefs.getBoolean("sett_screenshot_text_wifiip", false) &&
				!prefs.getBoolean("sett_screenshot_text_datetime", false) && !prefs.getBoolean("sett_screenshot_text_generaldeviceinformation", false) &&
				prefs.getString("sett_screenshot_text_customtxt", "").trim().equals("")) {
					addTextPref.setSummary(getResources().getString(R.string.general_no));
			} else {
					addTextPref.setSummary(getResources().getString(R.string.general_yes));
			}
		
			adjustCategory.addPreference(addTextPref);
		
			// Crop
			cropPref = new Preference(this);
			cropPref.setKey("key_screenshotadjustments_crop");
			cropPref.setTitle(getResources().getString(R.string.screenshotadjustments_crop));
			cropPref.setOnPreferenceClickListener(new CropPreferenceClickListener(this));

			// onActivityResult also sets this summary to "yes" after a valid crop.
			if(prefs.getBoolean("sett_screenshot_crop_enable", false)) {
				cropPref.setSummary(getResources().getString(R.string.general_yes));
			} else {
				cropPref.setSummary(getResources().getString(R.string.general_no));
			}
		
			adjustCategory.addPreference(cropPref);

			// Overlay images
			overlayImagePref = new Preference(this);
			overlayImagePref.setKey("key_screenshotadjustments_addoverlayimage");
			overlayImagePref.setTitle(getResources().getString(R.string.screenshotadjustments_addoverlayimage));
			overlayImagePref.setOnPreferenceClickListener(new OverlayPreferenceClickListener(this));

			if(prefs.getBoolean("sett_screenshot_overlayimagess_enable", false)) {
				overlayImagePref.setSummary(getResources().getString(R.string.general_yes));
			} else {
				overlayImagePref.setSummary(getResources().getString(R.string.general_no));
			}
		
			adjustCategory.addPreference(overlayImagePref);
		
		// Capture method category
		captureMethodCategory = (PreferenceCategory) findPreference("category_capturemethod");
	
			// Auto detect capture methods
			autoDetectPref = new Preference(this);
			autoDetectPref.setKey("key_capturemethod_autodetect");
			autoDetectPref.setTitle(getResources().getString(R.string.capturemethod_detectauto));
			autoDetectPref.setSummary(getResources().getString(R.string.capturemethod_detectavailabdeviceauto));
			autoDetectPref.setOnPreferenceClickListener(new AutoDetectPreferenceClickListener(this));

			captureMethodCategory.addPreference(autoDetectPref);
			
			// Set capture method manually (select from the list)
				String[] capturemethodLabels = new String[] {
						
						getResources().getString(R.string.general_method)+" 1",
						getResources().getString(R.string.general_method)+" 2",
						getResources().getString(R.string.general_method)+" 3",
						getResources().getString(R.string.general_method)+" 4",
						getResources().getString(R.string.general_method)+" 5",
						getResources().getString(R.string.general_method)+" 6",
						getResources().getString(R.string.general_method)+" 7",
						getResources().getString(R.string.general_method)+" 8",
						getResources().getString(R.string.general_method)+" 9",
						getResources().getString(R.string.general_method)+" 10",
						getResources().getString(R.string.general_method)+" 11",
						
					};
		    
			    // Eleven values, method1 to method11, index-aligned with the labels.
			    // fillAltMethodList uses the same eleven values.
			    String[] capturemethodValues = new String[] {
			    		"method1",
			    		"method2",
			    		"method3",
			    		"method4",
			    		"method5",
			    		"method6",
			    		"method7",
			    		"method8",
			    		"method9",
			    		"method10",
			    		"method11",
				};

			    manualMethodPref = new ClassListPreference(this);
			    manualMethodPref.setKey("key_capturemethod_manual");
			    manualMethodPref.setEntries(capturemethodLabels);
			    manualMethodPref.setEntryValues(capturemethodValues);
			    manualMethodPref.setDefaultValue("method3");
			    manualMethodPref.setDialogTitle(getResources().getString(R.string.capturemethod_setcaptmethodmanual));
			    manualMethodPref.setTitle(getResources().getString(R.string.capturemethod_setcaptmethodmanual));	    
			    manualMethodPref.setSummary("%s");
				manualMethodPref.setEmptySummary(getResources().getString(R.string.general_none));
				
				captureMethodCategory.addPreference(manualMethodPref);
		
			// Use root if possible
	    	useRootPref = new CheckBoxPreference(this);
			// checkFirstRun reads this key, with the default true, to choose the order in which
			// methods are tested.
			useRootPref.setKey("key_triggermethods_userootpossible");
			useRootPref.setTitle(getResources().getString(R.string.capturemethod_useroot));
			useRootPref.setSummary(getResources().getString(R.string.capturemethod_userootifavailable));
			useRootPref.setChecked(true);
			captureMethodCategory.addPreference(useRootPref);
		
			// Long timeout
	    	longTimeoutPref = new CheckBoxPreference(this);
			longTimeoutPref.setKey("key_triggermethods_longtimeout");
			longTimeoutPref.setTitle(getResources().getString(R.string.capturemethod_longtimeout));
			longTimeoutPref.setSummary(getResources().getString(R.string.capturemethod_waitlongderbeftakings));
			longTimeoutPref.setChecked(false);
			captureMethodCategory.addPreference(longTimeoutPref);

		// Help category
		helpCategory = (PreferenceCategory) findPreference("category_help");

			// FAQ
			faqPref = new Preference(this);
			faqPref.setKey("key_help_faq");
			faqPref.setTitle(getResources().getString(R.string.help_faq));
			faqPref.setSummary(getResources().getString(R.string.help_getanswersfaq));
			faqPref.setOnPreferenceClickListener(new OpenFaqClickListener(this));

			helpCategory.addPreference(faqPref);
			
			// No root/capture method help
			noRootHelpPref = new Preference(this);
			noRootHelpPref.setKey("key_help_noroot");
			noRootHelpPref.setTitle(getResources().getString(R.string.help_nocapturemethodhelp));
			noRootHelpPref.setSummary(getResources().getString(R.string.help_followthismanual));
			noRootHelpPref.setOnPreferenceClickListener(new OpenNoCaptureHelpListener(this));

			helpCategory.addPreference(noRootHelpPref);
			
			// Log
			logPref = new Preference(this);
			logPref.setKey("key_help_log");
			logPref.setTitle(getResources().getString(R.string.help_log));
			logPref.setSummary(getResources().getString(R.string.help_viewwhathappened));
			logPref.setOnPreferenceClickListener(new OpenLogHelpListener(this));

			helpCategory.addPreference(logPref);

		// About category
		aboutCategory = (PreferenceCategory) findPreference("category_about");

		aboutInfoPref = new Preference(this);
		aboutInfoPref.setKey("key_about_info");
		aboutInfoPref.setTitle(getResources().getString(R.string.app_name));

			String versionName = "*unknown*";
			try {
				// Falls back to "*unknown*" if the package info cannot be read.
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (Exception e) {}
			aboutInfoPref.setSummary(getResources().getString(R.string.general_version) + " " + versionName);
			aboutInfoPref.setOnPreferenceClickListener(new StartInfoClickListener(this));

			aboutCategory.addPreference(aboutInfoPref);

		buyPref = new Preference(this);
		buyPref.setKey("key_about_buy");
		buyPref.setTitle(getResources().getString(R.string.about_buyfullversion));
		buyPref.setSummary(getResources().getString(R.string.about_viewfullversiononplay));
		buyPref.setOnPreferenceClickListener(new BuyClickListener(this));

			aboutCategory.addPreference(buyPref);

			
		// Its listeners receive this activity; the button's state is set again below if the
		// service is already running.
		captureButton = (Button)findViewById(R.id.bttn1);
		captureButton.setBackgroundResource(R.drawable.ninepatch1);
        captureButton.setOnClickListener(new TriggerSelectClickListener(this));

		Button screenshotsButton = (Button)findViewById(R.id.bttn2);
        screenshotsButton.setOnClickListener(new ViewScreenshotsClickListener(this));
        
        // Attaches the trigger-specific options for the stored triggers, now that they all exist.
        rebuildTriggerPrefs(prefs.getString("key_triggermethods_triggers", "buttonclick###"));
        
        // Countdown is disabled when there is no timeout
        if (sec_timeout==0) {
        	try {
        	// Applied only here: a timeout of 0 greys out the countdown option for this session.
        	countdownPref.setEnabled(false);
        	} catch (Exception e){}
        }
        
        
        try {
			// The service may already be running from an earlier session. In that case the button
			// shows the stop state and only overlayConnection is bound.
			if (ImageUtils.isServiceRunning(this)) {
				serviceRunning = true;
				captureButton.setText(getResources().getString(R.string.stopcapture));
				captureButton.setBackgroundResource(R.drawable.ninepatch2);
				bindService(new Intent(this, serviceAll.class), overlayConnection, Context.BIND_AUTO_CREATE);	
			} else {
				serviceRunning = false;
			}
        } catch (Exception e) {}
        
        try {
        	// onSharedPreferenceChanged uses this to pick the help shown when the use-root option
        	// is toggled.
        	rootAvailable = (ScreenUtils.isDeviceRooted(this));
        } catch (Exception e) {}
        
        // onCreate runs on the UI thread, so runOnUiThread executes this runnable immediately.
        runOnUiThread(new AppHackedCheckRunnable(this));
        
        // Until this flag is saved, the start info dialog is shown instead of calling
        // checkFirstRun directly.
        boolean showedGetNotifications = settings.getBoolean("mssg_start3rrfederwttew", false);
        if (showedGetNotifications==false) {

    		AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information),getResources().getString(R.string.popup_start1));
    		
    		alert.setPositiveButton(getResources().getString(R.string.general_continue), new MessageSaveThenRefreshListener(this));
    		alert.show();
            
        } else {

            checkFirstRun();
            
        }

        try {
        	// An id is generated only while none is stored, so it stays the same for later starts.
        	if (settings.getString("unique_id_gen", "").equals("")) {
        		String uniqueID = ImageUtils.generateUniqueId();
                settings.putString("unique_id_gen", uniqueID);
        	}            	            	        	
        } catch (Exception e) {}

        
    	try {
    		// Counts app starts in settings.
    		settings.putInt("started_app", (settings.getInt("started_app", 0)+1));
        } catch (Exception e) {}
	    
        // Start listener
        startListenerThread();
        try {infoTextView = (TextView) findViewById(R.id.text9);} catch (Exception e) {}
        try {
        	prefListView = getListView();
        	// getListView and the listener are set in their own try, so a failure here does not
        	// stop the registrations below.
        	prefListView.setOnScrollListener(new ListScrollListener(this));
        } catch(Exception e) {
        	}
        // Paired with the unregister call in onDestroy.
        try{getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);} catch (Exception e) {}
        // The action name comes from the package_name string resource, plus ".startstop".
        try {registerReceiver(startStopReceiver, new IntentFilter(getResources().getString(R.string.package_name)+".startstop"));} catch(Exception e) {}		
        // Like the runnables above, this executes immediately because it is on the UI thread.
        try {runOnUiThread(new ViewStartRunnable(this));} catch (Exception e) {}
        
	}

	// Tests the capture methods on first start; shows the no-method help or loads the ad otherwise
	public final void checkFirstRun() {
		// didtakessokint selects the flow: 0 tests methods on a worker thread, 1 goes to
		// afterStartupCheck, and any other value only loads the ad.
		int didTakeSsOk = prefs.getInt("didtakessokint", 0);

		if (didTakeSsOk==0) {
	        
			// capturing is set and lastProgressTime recorded before the worker thread starts, so the
			// watchdog measures from this point.
			capturing = true;
			startHangWatchdog();

			// Test file name/dir
			testSaveDir = ScreenshotHelper.getTempDir(prefs);
			testFileName = "tempteststart.png";
			
			// Fill method list
			methodList.clear();
			
	        // Both lists hold methods 5, 1, 3, 4 and 11. With use-root on, method 3 is tried
	        // before method 4; with it off, 4 comes before 3.
	        if((prefs.getBoolean("key_triggermethods_userootpossible", true))) {
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 5","method5"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 1","method1"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 3","method3"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 4","method4"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 11","method11"));
	        } else {
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 5","method5"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 1","method1"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 4","method4"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 3","method3"));
	        	methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 11","method11"));
	        }
			
			// Progress
			try {progressHelper.show(getResources().getString(R.string.other_checkingcapturemethods) + "...", true, null);} catch (Exception e){}

	        // CaptureRunnable2 works through methodList on this thread while the watchdog checks
	        // for progress.
	        methodCheckThread = new Thread(new CaptureRunnable2(this));
	        methodCheckThread.start();
	        

		} else if (didTakeSsOk==1) {
			
            // With a stored value of 1, afterStartupCheck falls through to its later branches.
            afterStartupCheck();
            
		} else {

			// Only the ad remains for values other than 0 and 1.
			loadAdBanner();
			
		}
		
	}
	
	Thread methodCheckThread;
	
	/**
	 * Shows the no-capture-method dialog unless didtakessokint is 2 or the folder listener trigger
	 * is selected; in both of those cases it does nothing. The ad is loaded in every case.
	 */
	public final void afterStartupCheck() {

		try {
			if (prefs.getInt("didtakessokint", 0)==2) {
			
			} else if(prefs.getString("key_triggermethods_triggers", "buttonclick###").contains("folderlistener")==true) {
				
			} else {

	            // Posts the dialog to the UI thread, because this method can be reached off the UI
	            // thread.
	            runOnUiThread(new NoCaptureMethodDialogRunnable(this));
	            
			}
		} catch (Exception e) {}
		
		// This runs outside the try, so it runs even if the checks above throw.
		loadAdBanner();
		
	}
	
	/**
	 * Fills methodList with all eleven method values in the order 1, 2, 3, 10, 4, 5, 6, 7, 8, 9,
	 * 11, replacing any earlier list.
	 */
	public final void fillAltMethodList() {
		
		methodList.clear();
		
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 1","method1"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 2","method2"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 3","method3"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 10","method10"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 4","method4"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 5","method5"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 6","method6"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 7","method7"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 8","method8"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 9","method9"));
		methodList.add(new KeyValueItem(this,getResources().getString(R.string.general_method)+" 11","method11"));
	}
	
	/**
	 * Starts the automatic method test. It resets the found list, updates the status through
	 * StartingRunnable, and starts the watchdog and AutoCaptureRunnable on new threads.
	 */
	public final void startAutoTest() {

		// Results of an earlier run are dropped, so showFoundMethodsDialog lists only this run.
		try{foundMethodList.clear();} catch (Exception e) {}

	    if(captureService!=null) {captureService.logMessage(getResources().getString(R.string.other_capturemethodautostarttest) + "...","system","update");}
        capturing = false;
        // On the UI thread this runs StartingRunnable at once, while capturing is still false.
        // From another thread it is only queued and may run after capturing is set to true.
        runOnUiThread(new StartingRunnable(this));
        capturing = true;
		
        // Resets lastProgressTime and starts a new watchdog for this run.
        startHangWatchdog();
        
        // Auto start test
	    autoStartTestThread = new Thread(new AutoCaptureRunnable(this));
	    autoStartTestThread.start();
	}
	Thread autoStartTestThread;
	
	/**
	 * Ends a test run with no working method: it stops the capturing state, hides the status, and
	 * shows a message chosen by rootDetected.
	 */
	public final void showNoMethodDialog() {

        capturing = false;
        runOnUiThread(new HideStatusRunnable(this));

        String message = "";
        if(rootDetected==true) {
        	message = getResources().getString(R.string.popup_error_nomethodroot1);
        } else {
        	message = getResources().getString(R.string.popup_error_nomethodnoroot1);
        }
        
		try {
			
    		// Not cancelable, so the only way out is the OK button and its help listener.
    		new AlertDialog.Builder(this)
    		.setTitle(getResources().getString(R.string.triggermethod_information))
    		.setMessage(message)
    		.setPositiveButton(getResources().getString(R.string.general_ok), new NoCaptureMethodHelpListener(this))
    		.setCancelable(false)
    		.create()
    		.show();
		} catch(Exception e) {}
	}
	
	/**
	 * Ends a test run by listing foundMethodList in a dialog. Its row clicks go to
	 * MethodSelectClickListener, and Cancel goes to CancelAutoCaptureListener.
	 */
	public final void showFoundMethodsDialog() {

		dialogOptions = new String[] {
				
				getResources().getString(R.string.general_view),
				getResources().getString(R.string.general_select),
				
		};
		
		// capturing is cleared before the dialog appears, and the status is cleared through a
		// runnable.
		capturing = false;
		runOnUiThread(new ClearStatusRunnable(this));
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(getResources().getString(R.string.other_capturemethodsfound));
    	LinearLayout linear = new LinearLayout(this);
    	linear.setOrientation(LinearLayout.VERTICAL);
    	ListView lv = new ListView(this);
    	lv.setCacheColorHint(Color.TRANSPARENT);
	    linear.addView(lv);
   		
    	try {

    		// The adapter gets the application context, not this activity, together with the live
    		// foundMethodList.
    		ImageListAdapter filesListAdapter = new ImageListAdapter(this.getApplicationContext(),new MethodSelectClickListener(this),foundMethodList);
    		lv.setAdapter(filesListAdapter);
    		
    	} catch (Exception e) {
    		
    		// If the adapter fails, the dialog is still shown, with an empty list.
    		e.printStackTrace();
    		
    	}
   		
    	builder.setView(linear);    	
    	builder.setNegativeButton(getResources().getString(R.string.general_cancel), new CancelAutoCaptureListener(this));
    	methodsDialog = builder.create();
	    methodsDialog.show();
	}
	
	
	/**
	 * Runs CaptureMethodReporter on a new thread; each call starts another thread.
	 */
	public final void startReportThread() {
		reportThread = new Thread(new CaptureMethodReporter(this));
		reportThread.start();
	}
	
    /**
     * Handles the two request codes. Sound: the picked file path is stored and the bound service
     * reloads it. Crop: the rectangle is stored and cropping is enabled. Any exception copies the
     * stack trace to the clipboard and shows it in a message.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try { 
	        	if(requestCode==pickFileRequest) {

		            // Null data is reported before resultCode is checked, so a cancelled pick with
		            // no data shows the "no returned data" message.
		            if (data==null) {
			        	ImageUtils.showMessage(this, getResources().getString(R.string.general_error), getResources().getString(R.string.popup_error_noreturneddata1));
		            } else {
			            
			            if(resultCode==Activity.RESULT_OK){
			            	// An unresolvable URI gives "", which is still stored as the sound
			            	// path.
			            	String fpath = pathFromUri(data.getData());
			            	shutterSoundPref.setSummary(fpath);
			            	prefs.putString("key_generalsettings_shuttersound", fpath);
			            	// Load file
			            	if(captureService!=null){captureService.loadShutterSound();}
					        
			            } else if(resultCode==Activity.RESULT_CANCELED){
				        	ImageUtils.showMessage(this, getResources().getString(R.string.general_canceled), getResources().getString(R.string.popup_error_cancelled1));
			            } else {
				        	ImageUtils.showMessage(this, getResources().getString(R.string.general_error), getResources().getString(R.string.popup_error_erroroccurred1));
			            }
		            }
	            } else if(requestCode==cropRequest) {
	            	// Only RESULT_OK is handled for cropping; any other result leaves the crop
	            	// settings unchanged without a message.
	            	if (resultCode==Activity.RESULT_OK) {
			            if (data==null) {
			            	ImageUtils.showMessage(this, getResources().getString(R.string.general_error), getResources().getString(R.string.popup_error_noreturneddata1));
			            } else {
			            	Bundle extras = data.getExtras();
		            		String cropXYWH = "";
		            		
			            	cropXYWH = "XY:"+extras.getInt("crop_x") + "/" + extras.getInt("crop_y");
			            	cropXYWH = "WH:"+extras.getInt("crop_width") + "/" + extras.getInt("crop_height");
			            	// -1 marks a missing extra. If any of the four is missing, nothing is
			            	// stored and an error is shown.
			            	int cropX = extras.getInt("crop_x",-1);
			            	int cropY = extras.getInt("crop_y",-1);
			            	int cropWidth = extras.getInt("crop_width",-1);
			            	int cropHeight = extras.getInt("crop_height",-1);
			            	if (cropX!=-1 && cropY!=-1 && cropWidth!=-1 && cropHeight!=-1) {
			            		
			    				// Negative values other than -1 are clamped to 0. For example, a
			    				// crop_x of -3 is stored as 0.
			    				if(cropX>=0) {prefs.putInt("sett_screenshot_crop_x", cropX);} else {prefs.putInt("sett_screenshot_crop_x", 0);}
			    				if(cropY>=0) {prefs.putInt("sett_screenshot_crop_y", cropY);} else {prefs.putInt("sett_screenshot_crop_y", 0);}
			    				if(cropWidth>=0) {prefs.putInt("sett_screenshot_crop_width", cropWidth);} else {prefs.putInt("sett_screenshot_crop_width", 0);}
			    				if(cropHeight>=0) {prefs.putInt("sett_screenshot_crop_height", cropHeight);} else {prefs.putInt("sett_screenshot_crop_height", 0);}
			    				// Cropping is enabled only after all four values are written.
			    				prefs.putBoolean("sett_screenshot_crop_enable", true);
			    				
				                cropPref.setSummary(getResources().getString(R.string.general_yes));

			            	} else {
			            		
			    	        	ImageUtils.showMessage(this, getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_error_errorcropping1));
			    	        	
			            	}
			            }

	            	}
	            }
        } catch(Exception e) {
        	
            // The stack trace is collected as text so it can be copied to the clipboard and shown
            // in the message.
            StringWriter stack = new StringWriter();
            e.printStackTrace(new PrintWriter(stack));            	
        	
        	// Uses the older text-only ClipboardManager API.
        	ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	            clipboard.setText(e.getMessage()+"->"+stack.toString());
        		errorMessage =  "An error occured. It could be caused by a shortage of memory. If this error continues to occur please send it to support@mail.example. The full error has been copied to your clipboard.\n\n\nData:\n" + e.getMessage() + "->" + stack.toString();
	            ImageUtils.showMessage(this, getResources().getString(R.string.general_error), errorMessage);
        }
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The superclass must be called first, as Android requires.
		super.onConfigurationChanged(newConfig);		
		
		try {
	        // The task runs one second later on this Timer's own background thread, not on the UI
	        // thread. Each configuration change replaces the Timer of the previous one, and
	        // onDestroy cancels the last.
	        if (redrawTimer != null) { redrawTimer.cancel(); }
	        redrawTimer = new Timer();
	        redrawTimer.schedule(new RedrawTimerTask(this), 1000);		
		} catch (Exception e) {}
	}
    
    @Override
    public void onDestroy()
    {
    	// Each release has its own try, so one failure does not skip the rest. Examples are
    	// unbinding a connection that was never bound, which Android rejects, and cancelling a
    	// timer that was never created.
    	super.onDestroy();
	    try {unbindService(captureConnection);} catch (Exception e) {}
	    try {unbindService(overlayConnection);} catch (Exception e) {}
    	try { riddleTimer.cancel(); } catch (Exception e) { }
    	try { redrawTimer.cancel(); } catch (Exception e) { }
	    try {getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);} catch (Exception e) {}
	    try {unregisterReceiver(startStopReceiver);} catch(Exception e) {}
    }
    
    // Options menu, variables & actions
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {        
		// Nothing is added here; onPrepareOptionsMenu builds the menu each time it opens.
		super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Clearing first means the web-server item appears only while its conditions currently
		// hold.
		menu.clear();
        
      if (prefs.getString("key_triggermethods_triggers", "buttonclick###").contains("webserver") && (ImageUtils.isServiceRunning(this))) {
    	  // Item id 1 is handled in onOptionsItemSelected.
    	  menu.add(0, 1, 0, getResources().getString(R.string.general_webserverinfo)).setShortcut('2', 'b');
      }
        
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        switch (item.getItemId()) {
        case 1:
        	// web server info
        	try {

    			String url = ImageUtils.getWifiAddress(this)!=null ? "http://" + ImageUtils.getWifiAddress(this).getHostAddress() + ":" + prefs.getString("key_triggermethodspecificsettings_webserver_port", "8080") + "/" : getResources().getString(R.string.other_notconn);
        		
        		// All local IP addresses are listed as well, so the user can pick one reachable
        		// from their network.
        		String localAddr = ImageUtils.getAllIpAddresses();
        		
				ImageUtils.showMessage(this, 
						getResources().getString(R.string.triggermethod_information), 
						getResources().getString(R.string.other_connecttowebsusingurl)+":\n\n"+url+"\n\n"+getResources().getString(R.string.other_usefollowingips)+":\n\n"+localAddr
						);
				
			} catch (Exception e) {}
        	
            return true;
            
        default:
            // Any other item goes to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
    
	@SuppressWarnings("deprecation")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		
	// The whole body shares one try, so an exception in one block skips every block after it.
	try {
		
		// The blocks from here through the auto-stop block copy the new value into prefs before
		// calling the service, so the service reads the changed setting. They run only while the
		// service is bound.
		if (key.equals("key_triggermethodspecificsettings_overlay_moving") && captureService!=null) {
			
			prefs.putBoolean("key_triggermethodspecificsettings_overlay_moving", sharedPreferences.getBoolean("key_triggermethodspecificsettings_overlay_moving", true));
			captureService.showOverlayButton();
			
		}
		
		if (key.equals("key_triggermethodspecificsettings_webserver_port") && captureService!=null) {
			
			prefs.putString("key_triggermethodspecificsettings_webserver_port", sharedPreferences.getString("key_triggermethodspecificsettings_webserver_port", "8080"));
			captureService.startWebServer();
			
		}
		
		if (key.equals("key_generalsettings_keepdevicealive") && captureService!=null) {
			
			prefs.putBoolean("key_generalsettings_keepdevicealive", sharedPreferences.getBoolean("key_generalsettings_keepdevicealive", false));
			captureService.acquireKeepAliveLock();
			
		}
		
		if (key.equals("key_triggermethodspecificsettings_interval_timetype") && captureService!=null) {
			
			prefs.putString("key_triggermethodspecificsettings_interval_timetype", sharedPreferences.getString("key_triggermethodspecificsettings_interval_timetype", "minutes"));
			captureService.startIntervalTimer();
			
		}

		if (key.equals("key_generalsettings_stopcaptureauto") && captureService!=null) {
			
			prefs.putString("key_generalsettings_stopcaptureauto", sharedPreferences.getString("key_generalsettings_stopcaptureauto", "disabled"));
			captureService.startAutoStopTimer();
			
		}
		
		// The help dialogs from here on are shown once each, only for certain values, and only
		// while their flag in settings is false. Each Continue button goes to its own listener.
		if (key.equals("key_generalsettings_stopcaptureauto") && !(sharedPreferences.getString("key_generalsettings_stopcaptureauto", "disabled").equals("disabled")) && settings.getBoolean("mssg_start235fdsfsdgbfd", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_timeout1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new GeneralMessageSaveListener(this));
			alert.show();
						
		}
		if (key.equals("key_triggermethods_mode") && settings.getBoolean("mssg_start5sdfgery5y", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_modesingle1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new SecondMessageSaveListener(this));
			alert.show();

		}
		if (key.equals("key_generalsettings_keepdevicealive") && sharedPreferences.getBoolean("key_generalsettings_keepdevicealive", false) && settings.getBoolean("mssg_start6tjhjytj", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_keepalive1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new ThirdMessageSaveListener(this));
			alert.show();
			
		}
		if (key.equals("key_triggermethods_longtimeout") && sharedPreferences.getBoolean("key_triggermethods_longtimeout", false) && settings.getBoolean("mssg_start7gjkyi7", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_longtimeout1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new FourthMessageSaveListener(this));
			alert.show();
			
		}
		if (key.equals("key_generalsettings_backonpreview") && settings.getBoolean("mssg_start8idh5u", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_shoulddeleted1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new FifthMessageSaveListener(this));
			alert.show();
						
		}
		if (key.equals("key_generalsettings_createbakfiles") && !(sharedPreferences.getBoolean("key_generalsettings_createbakfiles", true)) && settings.getBoolean("mssg_start9fg5y5", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_revertback1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new SixthMessageSaveListener(this));
			alert.show();
						
		}
		if (key.equals("key_generalsettings_disablealltoastsservice") && sharedPreferences.getBoolean("key_generalsettings_disablealltoastsservice", false) && settings.getBoolean("mssg_start10ftyuytjufg5y5", false)==false) {

			AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_getmessages1));
			alert.setPositiveButton(getResources().getString(R.string.general_continue), new SeventhMessageSaveListener(this));
			alert.show();
			
		}
		// Root help compares the option with rootAvailable. Turning the option on without root
		// shows one message; turning it off while root is present shows the other.
		if (key.equals("key_triggermethods_userootpossible")) {
			if (sharedPreferences.getBoolean("key_triggermethods_userootpossible", false) && (rootAvailable==false)) {
	
				if (settings.getBoolean("mssg_start10ftyuytjufg5y5", false)==false) {
					AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_norootdirect1));
					alert.setPositiveButton(getResources().getString(R.string.general_continue), new EighthMessageSaveListener(this));
					alert.show();
								
				}
			} else if (!(sharedPreferences.getBoolean("key_triggermethods_userootpossible", false)) && rootAvailable && (settings.getBoolean("mssg_start10ftyuytjufg5y5", false)==false)) {
				
				AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_foundroot1));
				alert.setPositiveButton(getResources().getString(R.string.general_continue), new NinthMessageSaveListener(this));
				alert.show();
							
			}
		}		
										
		// The warning is checked when either interval key changes. Example: every 5 with "seconds"
		// shows it, while every 5 with "minutes" or every 10 with "seconds" does not.
		if ((key.equals("key_triggermethodspecificsettings_interval_timetype") || key.equals("key_triggermethodspecificsettings_interval_takeevery"))) {
			if (sharedPreferences.getString("key_triggermethodspecificsettings_interval_timetype", "minutes").equals("seconds") && sharedPreferences.getInt("key_triggermethodspecificsettings_interval_takeevery", 3) < 10 && settings.getBoolean("mssg_start11gh54yh5", false)==false) {

				AlertDialog.Builder alert = dialogs.buildInfoDialog(this,getResources().getString(R.string.triggermethod_information), getResources().getString(R.string.popup_help_becarefullinterval1));
				alert.setPositiveButton(getResources().getString(R.string.general_continue), new TenthMessageSaveListener(this));
				alert.show();
							
			}

		}		
	} catch(Exception e) {
	}
    		
	}

    /**
     * When the in-app button trigger is selected, a back press first asks the bound service for a
     * capture tagged "appbutton", then does the normal back handling.
     */
    public void onBackPressedWithTrigger() {
    	if (prefs.getString("key_triggermethods_triggers", "buttonclick###").contains("buttonclick")) {
    		captureService.startCapture("appbutton");
    	}
    	super.onBackPressed();                       
    }
    
    /**
     * Created at the top of onCreate, before checkFirstRun can use it.
     */
    ProgressDialogHelper progressHelper;
    
}
