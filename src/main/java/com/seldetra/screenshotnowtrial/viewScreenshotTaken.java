/*
 * Shows one screenshot full screen, taken from the path in the "_img_loc" intent extra, with
 * buttons that open the edit, share, view and other menus, plus a banner ad. A FileObserver
 * watches that file while the activity lives. Image jobs such as effects, revert and delete each
 * store their inputs in fields, show a cancellable progress dialog, and then run a runnable that
 * receives the activity on a new worker thread. refreshPreview reloads the file into the view and
 * leaves the screen if the file is gone. onBackPressed chooses among deleting, asking and plain
 * exit from a stored preference.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.util.List;

public class viewScreenshotTaken extends Activity {
	
	String[] editOptions = { "Draw", "Crop", "Add text", "Add information", "Rotate", "Mirror", "Switch colors", "Overlay image", "Color detector", "Pick your own editor" };
	String[] shareOptions = { "Share (Email, etc)", "Imgur", "Glowfoto", "ImageShack", "POST to server", "TwitPic", "Tumblr" };
	String[] otherOptions = { "View all screenshots", "Revert to original", "Delete" };
	
	ImageView previewImage;
	PreferenceStore settings;
	/**
	 * Built the same way as settings; the effect dialogs and the back handling read from this one.
	 */
	PreferenceStore screenshotPrefs;
	ViewFactory viewFactory = new ViewFactory();
	DialogFactory dialogFactory = new DialogFactory();
	UploadDialogs uploadDialogs = new UploadDialogs();
	RatePrompt ratePrompt = new RatePrompt();
	ProgressDialogHelper progress;
	/**
	 * Path of the image on disk; deleteFiles also treats this path plus ".bak" as its backup.
	 */
	String screenshotPath = "";
	String afterAction = "";
	FrameLayout screenFrame;
	Thread workerThread;
	/**
	 * Reset to false at the start of every job, before its worker thread starts.
	 */
	boolean working = false;
	String lastEffect = "";
	String errorMessage = "";
	String lastNote = "";
	List<String> screenshots;
	AlertDialog alertDialog;
	
	Dialog editMenuDialog;
	Dialog shareMenuDialog;
	Dialog otherMenuDialog;
	/**
	 * Name of the effect to run; applyEffect stores it here because the worker runnable receives
	 * only the activity.
	 */
	String currentAction = "";
	
	FileObserver fileObserver;
	Runnable cleanupTask;
	public Handler handler;
	
	final int cropRequestCode = 5680;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initialize settings stores
		settings = new PreferenceStore(this);
		screenshotPrefs = new PreferenceStore(this);
		progress = new ProgressDialogHelper(this);
		
		// get what we need from the intent extras
		screenshotPath = getIntent().getExtras().getString("_img_loc");
		// Both extras must be present: an intent without extras throws at getExtras(), and a
		// missing "_doafter" leaves afterAction null, which throws at the equals checks below.
		afterAction = getIntent().getExtras().getString("_doafter");
		
		// remove the window title and go fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// set the layout of the activity
		setContentView(R.layout.activity_viewscreenshottaken);
		
		// get the reference to the frame containing the screenshot ImageView
		screenFrame = (FrameLayout) findViewById(R.id.relSSTaken);
		
		// get the reference to the image view
		previewImage = (ImageView) findViewById(R.id.Takenimg1);
		previewImage.setScaleType(ScaleType.CENTER_INSIDE);

		// load our file's bitmap
		previewImage.setImageBitmap(ImageUtils.loadBitmap(screenshotPath));

		// set the background color to translucent black
		previewImage.setBackgroundColor(0xaa000000);
		
		final Button buttonEdit = (Button) findViewById(R.id.buttonEdit);
		buttonEdit.setOnClickListener(new EditMenuClickListener(this));
		final Button buttonShare = (Button) findViewById(R.id.buttonShare);
		buttonShare.setOnClickListener(new ShareMenuClickListener(this));
		Button buttonView = (Button) findViewById(R.id.buttonView);
		buttonView.setOnClickListener(new ViewMenuClickListener(this));
		Button buttonOther = (Button) findViewById(R.id.buttonOther);
		buttonOther.setOnClickListener(new OtherMenuClickListener(this));

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.TakenllHoriz1);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adContainer.addView(adView);
		adView.loadAd(new AdRequest());
		
		try {
			// The observer is tied to this exact path and is stopped in onDestroy and on each back
			// path; if construction fails, fileObserver stays null and those later stopWatching
			// calls end in their catch blocks.
			fileObserver = new ScreenshotFileObserver(this, screenshotPath);
			fileObserver.startWatching();
		} catch (Exception e) {
		}
		
		// onCreate runs on the UI thread, so runOnUiThread executes this runnable immediately
		// instead of queuing it, and it finishes before the after-action below.
		runOnUiThread(new ScreenshotNoopRunnable(this));

		// perform the requested action right away
		if (afterAction.equals("edit")) {
			// performClick calls the button's listener at once, opening the same menu a tap would;
			// "share" does the same with the share button, and any other value runs
			// ScreenshotStartRunnable instead.
			buttonEdit.performClick();
		} else if (afterAction.equals("share")) {
			buttonShare.performClick();
		} else {
			// otherwise run the start task on the UI thread
			runOnUiThread(new ScreenshotStartRunnable(this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// remove pending callbacks
		try {
			// handler and cleanupTask are never assigned in this class; if either is unset, the
			// call fails and the catch absorbs it.
			handler.removeCallbacks(cleanupTask);
		} catch (Exception e) {
		}
		// The observer started in onCreate stops with the activity.
		try {
			fileObserver.stopWatching();
		} catch (Exception e) {
		}
	}
	
	public final void showRotateDialog() {
		try {
			// display the rotate popup
			AlertDialog.Builder ad = dialogFactory.buildRotateDialog(this, settings);
			ad.setPositiveButton(getResources().getString(R.string.general_apply), new RotateClickListener(this));
			ad.setNegativeButton(getResources().getString(R.string.general_cancel), new CancelClickListener(this));
			ad.show();
		} catch (Exception e) {
		}
	}
	
	public final void applyEffect(String action) {
		// Show a loading dialog
		currentAction = action;
		working = false;
		// Any action not matched below keeps the generic loading text; "rotate", for example,
		// shows the rotating string followed by "...".
		String message = getResources().getString(R.string.general_loading) + "...";
		if (currentAction.equals("rotate")) {
			message = getResources().getString(R.string.general_rotating) + "...";
		} else if (currentAction.equals("mirror")) {
			message = getResources().getString(R.string.general_mirroring) + "...";
		} else if (currentAction.equals("switchcolors")) {
			message = getResources().getString(R.string.general_switchingcolors) + "...";
		} else if (currentAction.equals("addtext")) {
			message = getResources().getString(R.string.general_addingtext) + "...";
		} else if (currentAction.equals("overlayimage")) {
			message = getResources().getString(R.string.general_overlayingimage) + "...";
		} else if (currentAction.equals("combine")) {
			message = getResources().getString(R.string.general_combiningimages) + "...";
		} else if (currentAction.equals("crop")) {
			message = getResources().getString(R.string.general_croppingimages) + "...";
		}
		// The dialog can be cancelled, and each job type passes its own cancel listener.
		progress.show(message, true, new ScreenshotCancelListener(this));
		// The runnable receives only the activity, so currentAction must be assigned before start,
		// as done at the top of this method.
		workerThread = new Thread(new ScreenshotProcessRunnable(this));
		workerThread.start();
	}
	
	public final void revertScreenshots(List files) {
		// Show a loading dialog
		screenshots = files;
		// The file list is kept in screenshots because the worker receives only the activity.
		working = false;
		String message = getResources().getString(R.string.general_reverting) + "...";
		progress.show(message, true, new ScreenshotSaveCancelListener(this));
		workerThread = new Thread(new ScreenshotRevertRunnable(this));
		workerThread.start();
	}
	
	public final void showMirrorDialog() {
		try {
			// display the mirror popup
			AlertDialog.Builder ad = dialogFactory.buildMirrorDialog(this, settings);
			ad.setPositiveButton(getResources().getString(R.string.general_apply), new MirrorClickListener(this));
			ad.setNegativeButton(getResources().getString(R.string.general_cancel), new ScreenshotDialogNeutralListener(this));
			ad.show();
		} catch (Exception e) {
		}
	}
	
	public final void deleteScreenshots(List files) {
		// Show a loading dialog
		screenshots = files;
		working = false;
		String message = getResources().getString(R.string.general_deleting) + "...";
		progress.show(message, true, new ScreenshotRevertCancelListener(this));
		workerThread = new Thread(new DeleteBackupsTask(this));
		workerThread.start();
	}

	public final void showSwitchColorsDialog() {
		try {
			// display the switch colors popup
			AlertDialog.Builder ad = dialogFactory.buildColorSwitchDialog(this, settings);
			ad.setPositiveButton(getResources().getString(R.string.general_apply), new ScreenshotSwitchColorsListener(this));
			ad.setNegativeButton(getResources().getString(R.string.general_cancel), new ScreenshotDialogCancelListener(this));
			ad.show();
		} catch (Exception e) {
		}
	}
	
	public final void showOverlayImageDialog() {
		try {
			// display the overlay image popup
			AlertDialog.Builder ad = dialogFactory.buildOverlayImageDialog(this, settings, screenshotPrefs, true);
			ad.setPositiveButton(getResources().getString(R.string.general_apply), new ScreenshotOverlayImageListener(this));
			ad.setNegativeButton(getResources().getString(R.string.general_cancel), new ScreenshotDialogDismissListener(this));
			ad.show();
		} catch (Exception e) {
		}
	}
	
	public final void showAddTextDialog() {
		try {
			// display the add text popup
			AlertDialog.Builder ad = dialogFactory.buildTextOverlayDialog(this, settings, screenshotPrefs, true);
			ad.setPositiveButton(getResources().getString(R.string.general_apply), new ScreenshotAddTextListener(this));
			ad.setNegativeButton(getResources().getString(R.string.general_cancel), new ScreenshotDialogIgnoreListener(this));
			ad.show();
		} catch (Exception e) {
		}
	}

	public final void refreshPreview() {
		try {
			// Clearing first detaches the old bitmap from the view before the file is decoded
			// again.
			previewImage.setImageBitmap(null);
		} catch (Exception e) {
		}
		// Each step has its own try so that a failed load still lets invalidate and the layout
		// requests run.
		try {
			Bitmap bm = ImageUtils.loadBitmap(screenshotPath);
			previewImage.setImageBitmap(bm);
		} catch (Exception e) {
		}
		try {
			previewImage.invalidate();
		} catch (Exception e) {
		}
		try {
			previewImage.forceLayout();
		} catch (Exception e) {
		}
		try {
			previewImage.requestLayout();
		} catch (Exception e) {
		}

		String path = screenshotPath;
		File file = new File(path);
		// Calling the superclass version closes the preview without the back-preference prompt
		// when the file has been removed while the preview was open.
		if (!file.exists()) {
			super.onBackPressed();
		}
	}

	public final void deleteFiles() {
		try {
			String path = screenshotPath;
			// For "/sdcard/shot.png" the backup checked is "/sdcard/shot.png.bak".
			String path_backup = screenshotPath + ".bak";
			File file = new File(path);
			File backupFile = new File(path_backup);
			if (file.exists()) {
				try {
					// File.delete reports failure by returning false, which is ignored, so a file
					// that cannot be removed stays with no message.
					file.delete();
				} catch (Exception e) {
					
				}
			}
			if (backupFile.exists()) {
				backupFile.delete();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Leaves the preview like the "nothing" back choice: stops the observer, then closes.
	 */
	final void leavePreview() {
		try {
			fileObserver.stopWatching();
		} catch (Exception e) {
		}
		// The superclass version finishes the activity without running this class's onBackPressed
		// preference check again.
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// A missing preference counts as "nothing"; any value other than "askdelete" or "delete"
		// takes the last branch.
		if (screenshotPrefs.getString("key_generalsettings_backonpreview", "nothing").equals("askdelete")) {
			try {
				// Yes goes to ScreenshotRevertListener and No to ScreenshotExitListener; the
				// activity stays open until one of them acts, and because the dialog is
				// cancelable, back just dismisses it.
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.general_delete)).setMessage(getResources().getString(R.string.popup_suredelete1))
						.setPositiveButton(getResources().getString(R.string.general_yes), new ScreenshotRevertListener(this)).setNegativeButton(getResources().getString(R.string.general_no), new ScreenshotExitListener(this))
						.setCancelable(true).create().show();
			} catch (Exception e) {
			}
		} else if (screenshotPrefs.getString("key_generalsettings_backonpreview", "nothing").equals("delete")) {
			try {
				// The files are deleted before the observer stops, so it is still watching when
				// the deletions happen.
				deleteFiles();
				try {
					fileObserver.stopWatching();
				} catch (Exception e) {
				}
				super.onBackPressed();
			} catch (Exception e) {
			}
		} else {
			try {
				// Plain exit: stop watching the file, then let Activity close normally.
				fileObserver.stopWatching();
			} catch (Exception e) {
			}
			try {
				super.onBackPressed();
			} catch (Exception e) {
			}
		}
	}
}
