package com.seldetra.screenshotnowtrial;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

/**
 * The capture service. It waits for the chosen triggers, counts down, captures the screen with
 * the chosen capture method, saves the picture and tells the user.
 */
public class serviceAll extends Service {

	// True from onCreate to onDestroy (ImageUtils.isServiceRunning reads it).
	public static boolean running = false;

	public PreferenceStore settings;
	public Handler handler;
	Runnable saveRunnable;
	public Runnable takeRunnable;
	Runnable stopRunnable;
	Runnable restartRunnable;
	Runnable startRunnable;
	Runnable intervalRunnable;
	boolean autoStopEnabled = false;
	public String currentTrigger = "";
	public String lastMessage = "";
	public String saveFolder = "";
	public String fileName = "";
	String watchedFolder = "";
	public volatile boolean capturing = false;
	int countdown = 0;

	AudioRecord audioRecorder;
	volatile boolean audioRunning = false;
	long lastAudioTrigger = 0;

	WindowManager windowManager;
	View overlayButton;
	OutlinedTextView countdownText;
	int overlayX = 0;
	int overlayY = 0;
	int touchX = 0;
	int touchY = 0;
	boolean touchStarted = false;
	boolean dragging = false;
	long touchDownMillis = 0;
	long touchUpMillis = 0;

	SensorManager sensorManager;
	ShakeSensorListener shakeListener;
	float previousAcceleration = SensorManager.GRAVITY_EARTH;
	float acceleration = 0;
	float currentAcceleration = SensorManager.GRAVITY_EARTH;
	Date lastCheckDate = new Date();

	FolderObserver folderObserver;
	ServerSocket webServerSocket;
	int webPort = 8080;
	volatile boolean webServerRunning = false;

	Timer autoStopTimer;
	PowerManager.WakeLock wakeLock;
	MediaPlayer shutterSound;
	boolean stopSent = false;

	// Entries with the keys time, name, data_type and data_message; viewHelpLog lists them.
	List<HashMap<String, String>> logEntries = Collections.synchronizedList(new ArrayList<HashMap<String, String>>());

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		settings = new PreferenceStore(this);
		handler = new Handler();
		saveRunnable = new NotifyRunnable(this);
		takeRunnable = new TriggerRunnable(this);
		stopRunnable = new StopServiceRunnable(this);
		restartRunnable = new InitRunnable(this);
		startRunnable = new StartRunnable(this);
		intervalRunnable = new IntervalRunnable(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		overlayX = settings.getInt("data_temp_overlay_x", 0);
		overlayY = settings.getInt("data_temp_overlay_y", 0);

		broadcastStartStop(true);
		startTriggers();
		acquireKeepAliveLock();
		startAutoStopTimer();
		loadShutterSound();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// External triggers (widget, shortcut, search, camera, power, notification) ask for one
		// screenshot with type "take"; a plain start only starts the service. While a shot runs the
		// request is refused and the running shot keeps its trigger.
		if (intent != null && "take".equals(intent.getStringExtra("type")) && !capturing) {
			currentTrigger = intent.getStringExtra("req_from");
			handler.post(takeRunnable);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// With running false the start methods below only take their trigger, lock and timer down.
		running = false;
		broadcastStartStop(false);
		handler.removeCallbacksAndMessages(null);
		startTriggers();
		acquireKeepAliveLock();
		startAutoStopTimer();
		hideCountdown();
		try {
			shutterSound.release();
		} catch (Exception e) {
		}
		settings.putInt("data_temp_overlay_x", overlayX);
		settings.putInt("data_temp_overlay_y", overlayY);
		super.onDestroy();
	}

	public void logMessage(String message, String name, String type) {
		HashMap<String, String> entry = new HashMap<String, String>();
		entry.put("time", String.valueOf(new Date().getTime()));
		entry.put("name", name);
		entry.put("data_type", type);
		entry.put("data_message", message);
		logEntries.add(entry);
	}

	/**
	 * Tells viewStart and viewHelpLog that the service started or stopped. "stopped" is sent only
	 * once, because viewHelpLog shows a dialog for each one.
	 */
	public void broadcastStartStop(boolean started) {
		if (!started) {
			if (stopSent) {
				return;
			}
			stopSent = true;
		}
		Intent intent = new Intent(getResources().getString(R.string.package_name) + ".startstop");
		intent.putExtra("type", "update");
		intent.putExtra("command", started ? "started" : "stopped");
		sendBroadcast(intent);
	}

	private boolean hasTrigger(String trigger) {
		return running && settings.getString("key_triggermethods_triggers", "buttonclick###").contains(trigger);
	}

	public void startTriggers() {
		showOverlayButton();
		refreshShakeSensitivity();
		startAudioTrigger();
		startFolderObserver();
		startWebServer();
		startIntervalTimer();
		showNotification();
	}

	/**
	 * The notification shows while the service runs. Its tap takes a screenshot when the
	 * "serviceiconclick" trigger is chosen, otherwise it opens the app.
	 */
	private void showNotification() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (!running) {
			manager.cancel(1);
			return;
		}
		Intent intent = new Intent(this, hasTrigger("serviceiconclick") ? viewEmptyServiceButton.class : viewStart.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContentTitle(getResources().getString(R.string.app_name)).setContentText(getResources().getString(R.string.other_capturestarted)).setOngoing(true).setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("serviceAll", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId("serviceAll");
		}
		manager.notify(1, builder.getNotification());
	}

	private WindowManager.LayoutParams overlayParams(int flags) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		return params;
	}

	/**
	 * Removes the overlay button and adds it again when "overlaybutton" is in the trigger list.
	 */
	public void showOverlayButton() {
		try {
			windowManager.removeView(overlayButton);
		} catch (Exception e) {
		}
		overlayButton = null;
		if (hasTrigger("overlaybutton")) {
			try {
				ImageView button = new ImageView(this);
				button.setImageResource(R.drawable.ic_launcher);
				button.setOnTouchListener(new OverlayTouchListener(this));
				button.setOnClickListener(new OverlayClickListener(this));
				button.setOnLongClickListener(new OverlayLongClickListener(this));
				windowManager.addView(button, overlayParams(0));
				overlayButton = button;
				refreshOverlay();
			} catch (Exception e) {
				logMessage(e.getMessage() + "...", "overlaybutton", "error");
			}
		}
	}

	public void refreshOverlay() {
		try {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlayButton.getLayoutParams();
			params.x = overlayX;
			params.y = overlayY;
			params.alpha = settings.getInt("key_triggermethodspecificsettings_overlay_transp", 180) / 255f;
			windowManager.updateViewLayout(overlayButton, params);
		} catch (Exception e) {
		}
	}

	public void showOverlay() {
		try {
			overlayButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	public void hideOverlay() {
		try {
			overlayButton.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}

	// The shake listener reads its sensitivity on every event, so registering again is enough.
	public void refreshShakeSensitivity() {
		try {
			if (sensorManager == null) {
				sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
				shakeListener = new ShakeSensorListener(this);
			}
			sensorManager.unregisterListener(shakeListener);
			if (hasTrigger("shake")) {
				sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
			}
		} catch (Exception e) {
		}
	}

	public void startAudioTrigger() {
		audioRunning = false;
		if (hasTrigger("audio")) {
			new Thread(new AudioTriggerRunnable(this)).start();
		}
	}

	public void startFolderObserver() {
		if (folderObserver != null) {
			folderObserver.stopWatching();
			folderObserver = null;
		}
		watchedFolder = settings.getString("key_triggermethodspecificsettings_folderlistener_folder", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Screenshots/");
		// FolderObserver appends the file name directly, so the folder must end with "/".
		if (!watchedFolder.endsWith("/")) {
			watchedFolder = watchedFolder + "/";
		}
		if (hasTrigger("folderlistener")) {
			folderObserver = new FolderObserver(this, watchedFolder);
			folderObserver.startWatching();
		}
	}

	public void startWebServer() {
		// A blocked accept ignores the flag, so the socket is closed too.
		webServerRunning = false;
		try {
			webServerSocket.close();
		} catch (Exception e) {
		}
		if (hasTrigger("webserver")) {
			try {
				webPort = Integer.parseInt(settings.getString("key_triggermethodspecificsettings_webserver_port", "8080"));
			} catch (Exception e) {
				webPort = 8080;
			}
			new Thread(new WebServerStarter(this)).start();
		}
	}

	public void startIntervalTimer() {
		handler.removeCallbacks(intervalRunnable);
		if (hasTrigger("interval")) {
			String type = settings.getString("key_triggermethodspecificsettings_interval_timetype", "minutes");
			long unit = type.equals("seconds") ? 1000L : type.equals("hours") ? 3600000L : type.equals("days") ? 86400000L : 60000L;
			handler.postDelayed(intervalRunnable, settings.getInt("key_triggermethodspecificsettings_interval_takeevery", 3) * unit);
		}
	}

	/**
	 * Arms PollTimerTask for the time chosen in key_generalsettings_stopcaptureauto, e.g. "30s",
	 * "2m", "8h" or "2d"; autoStopEnabled tells it that the service is to stop then.
	 */
	public void startAutoStopTimer() {
		if (autoStopTimer != null) {
			autoStopTimer.cancel();
			autoStopTimer = null;
		}
		String value = settings.getString("key_generalsettings_stopcaptureauto", "disabled");
		autoStopEnabled = running && !value.equals("disabled");
		if (autoStopEnabled) {
			char unit = value.charAt(value.length() - 1);
			long millis = Long.parseLong(value.substring(0, value.length() - 1)) * (unit == 's' ? 1000L : unit == 'm' ? 60000L : unit == 'h' ? 3600000L : 86400000L);
			autoStopTimer = new Timer();
			autoStopTimer.schedule(new PollTimerTask(this), millis);
		}
	}

	// Keeps the device and its screen awake while key_generalsettings_keepdevicealive is set.
	public void acquireKeepAliveLock() {
		try {
			if (wakeLock == null) {
				wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "screenshotnow:serviceAll");
			}
			if (running && settings.getBoolean("key_generalsettings_keepdevicealive", false)) {
				if (!wakeLock.isHeld()) {
					wakeLock.acquire();
				}
			} else if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception e) {
		}
	}

	// The chosen sound file, or the default notification sound.
	public void loadShutterSound() {
		try {
			shutterSound.release();
		} catch (Exception e) {
		}
		shutterSound = null;
		try {
			String path = settings.getString("key_generalsettings_shuttersound", "");
			shutterSound = MediaPlayer.create(this, path.equals("") ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.fromFile(new File(path)));
		} catch (Exception e) {
		}
	}

	/**
	 * Starts one screenshot: refused while another one runs and past the trial limit, otherwise
	 * the countdown of key_triggermethods_timeout seconds begins.
	 */
	public void startCapture(String trigger) {
		if (capturing || ScreenUtils.isScreenshotLimitReached(this)) {
			return;
		}
		capturing = true;
		currentTrigger = trigger;
		countdown = settings.getInt("key_triggermethods_timeout", 3);
		logMessage(getResources().getString(R.string.triggermethod_takescreenshot) + "...", trigger, "update");
		handler.post(startRunnable);
	}

	/**
	 * One second of the countdown; the last key_triggermethods_countdown seconds are shown unless
	 * an interval shot is taken unnoticed. At zero the capture starts.
	 */
	public void runCountdown() {
		if (countdown > 0) {
			if (countdown <= settings.getInt("key_triggermethods_countdown", 3) && !("interval".equals(currentTrigger) && settings.getBoolean("key_triggermethodspecificsettings_interval_takeunnoticed", false))) {
				try {
					if (countdownText == null) {
						countdownText = new OutlinedTextView(this);
						int[] size = ScreenshotHelper.getDisplaySize(this);
						countdownText.setTextSize(ScreenshotHelper.findFittingTextSize("0", size[0] / 3, size[1] / 3));
						WindowManager.LayoutParams params = overlayParams(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
						params.gravity = Gravity.CENTER;
						windowManager.addView(countdownText, params);
					}
					countdownText.setOutlineText(String.valueOf(countdown));
				} catch (Exception e) {
				}
			}
			countdown--;
			handler.postDelayed(startRunnable, 1000L);
		} else {
			hideCountdown();
			handler.post(new CaptureRunnable(this));
		}
	}

	private void hideCountdown() {
		try {
			windowManager.removeView(countdownText);
		} catch (Exception e) {
		}
		countdownText = null;
	}

	public void startCaptureThread() {
		new Thread(new ScreenshotTakeRunnable(this)).start();
	}

	/**
	 * Runs on a worker thread. Captures into the save location with the chosen method and returns
	 * "" on success, otherwise the error text.
	 */
	public String captureScreenshot(String trigger) {
		saveFolder = ScreenshotHelper.getSaveLocation(settings);
		fileName = ScreenshotHelper.buildFileName(settings, saveFolder);
		if (settings.getBoolean("key_triggermethods_longtimeout", false)) {
			try {
				Thread.sleep(2000L);
			} catch (Exception e) {
			}
		}
		String[] result = ScreenshotPostProcessor.runCaptureMethod(this, settings.getString("key_capturemethod_manual", "method3"), saveFolder, fileName, settings.getString("key_generalsettings_imageformat", "png"));
		if (result[0].equals("ok")) {
			return "";
		}
		return (result[1] + " " + result[2]).trim();
	}

	/**
	 * Runs on the UI thread after each capture and after a new file in the watched folder.
	 */
	public void saveScreenshot(String trigger, String message) {
		try {
			// The folder trigger is not started by startCapture, so its trial check is here.
			if (trigger.equals("folderlistener") && ScreenUtils.isScreenshotLimitReached(this)) {
				message = getResources().getString(R.string.popup_screenshottakingdisabled1);
			}
			if (!message.equals("")) {
				logMessage(getResources().getString(R.string.other_screenshotcouldntcreated) + ": " + message + "...", trigger, "error");
				if (!settings.getBoolean("key_generalsettings_disablealltoastsservice", false)) {
					Toast.makeText(this, getResources().getString(R.string.other_screenshotcouldntcreated) + ": " + message, Toast.LENGTH_LONG).show();
				}
			} else {
				String path = saveFolder + fileName;
				// Web shots are answered to the browser and kept only when
				// key_triggermethodspecificsettings_webserver_savess is set.
				boolean keep = !trigger.equals("webserver") || settings.getBoolean("key_triggermethodspecificsettings_webserver_savess", false);
				boolean unnoticed = trigger.equals("webserver") || trigger.equals("interval") && settings.getBoolean("key_triggermethodspecificsettings_interval_takeunnoticed", false);
				if (trigger.equals("folderlistener")) {
					// copyFile deletes its target first, so a file already in the save location stays put.
					if (settings.getBoolean("key_triggermethodspecificsettings_folderlistener_copytodefaultsavedir", true) && !ScreenshotHelper.getSaveLocation(settings).equals(watchedFolder)) {
						saveFolder = ScreenshotHelper.getSaveLocation(settings);
						ScreenshotHelper.copyFile(path, saveFolder + fileName);
						path = saveFolder + fileName;
					}
					if (settings.getBoolean("key_triggermethodspecificsettings_folderlistener_applyscreenshotadjustments", false)) {
						ScreenshotPostProcessor.saveAdjustedScreenshot(this, settings, path);
					}
				} else {
					if (keep && settings.getBoolean("key_generalsettings_createbakfiles", true)) {
						ScreenshotHelper.copyFile(path, path + ".bak");
					}
					ScreenshotPostProcessor.saveAdjustedScreenshot(this, settings, path);
				}
				if (keep && settings.getBoolean("key_generalsettings_addtomediaprovider", true)) {
					try {
						ScreenshotHelper.addToMediaStore(this, path, fileName, "", new Date().getTime());
					} catch (Exception e) {
					}
				}

				// Trial count: the setting and the five hidden counter files (two of them are one
				// file while the save location is the default one).
				settings.putInt("screenshots_taken", settings.getInt("screenshots_taken", 0) + 1);
				String ext = Environment.getExternalStorageDirectory().toString();
				for (String counterFile : new HashSet<String>(Arrays.asList(ScreenshotHelper.getSaveLocation(settings) + ".tmpsn", ext + "/screenshotnow/.tmpsn", ext + "/DCIM/.dbsn", ext + "/Pictures/.datasn", ext + "/Ringtones/.handlersn"))) {
					ScreenshotHelper.incrementCounterFile(counterFile);
				}
				logMessage(getResources().getString(R.string.other_screenshotcreated) + " (" + path + ")...", trigger, "update");

				if (!unnoticed) {
					String takeKnow = settings.getString("key_triggermethods_takeknow", "sound###vibrate###toast###");
					if (takeKnow.contains("sound") && shutterSound != null) {
						shutterSound.start();
					}
					if (takeKnow.contains("vibrate")) {
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300L);
					}
					if (takeKnow.contains("toast") && !settings.getBoolean("key_generalsettings_disablealltoastsservice", false)) {
						Toast.makeText(this, getResources().getString(R.string.other_screenshotcreated), Toast.LENGTH_SHORT).show();
					}

					String doAfter = settings.getString("key_triggermethods_doafter", "ask");
					if (doAfter.equals("ask") || doAfter.equals("edit") || doAfter.equals("share")) {
						Intent intent = new Intent(this, viewScreenshotTaken.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("_img_loc", path);
						intent.putExtra("_doafter", doAfter);
						startActivity(intent);
					} else if (doAfter.equals("androidviewer") || doAfter.equals("androideditor")) {
						Intent intent = new Intent(doAfter.equals("androidviewer") ? Intent.ACTION_VIEW : Intent.ACTION_EDIT);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
						startActivity(intent);
					} else if (doAfter.equals("androidsend")) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setType("image/*");
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
						startActivity(intent);
					}
				}
				if (settings.getString("key_triggermethods_mode", "multiple").equals("single")) {
					handler.post(stopRunnable);
				}
			}
		} catch (Exception e) {
			logMessage(getResources().getString(R.string.service_takingscreenshoterror) + " " + e.getMessage() + "...", "system", "error");
		}
		capturing = false;
	}
}
