/*
 * Activity that lists the screenshots in the configured save folder in a grid, with a banner ad
 * and an options menu for selecting or deselecting all. Per-item and batch menus open option
 * dialogs built by DialogFactory. Their button listeners call back into this class to start jobs
 * such as zipping, editing, reverting or deleting. Cropping is a round trip: the selection goes to
 * the CropImage activity, and its result fills cropBounds before the crop job runs.
 */
package com.seldetra.screenshotnowtrial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.seldetra.screenshotnowtrial.crop.CropImage;

import java.io.File;
import java.util.List;

/**
 * Grid of saved screenshots with batch actions. Each long action stores its inputs in fields
 * (selectedFiles, pendingAction, zipType, cropBounds), clears running, shows the progress
 * dialog and only then starts a worker thread.
 */
public class viewScreenshots extends Activity {

	/**
	 * Each show...Menu method overwrites its field with the dialog it has just created, so each
	 * field holds the latest instance.
	 */
	Dialog uploadDialog;
	Dialog editDialog;
	Dialog batchEditDialog;
	Dialog optionsDialog;
	Dialog itemMenuDialog;
	Dialog serverUploadDialog;

	// progress dialog
	ProgressDialogHelper pd;
	/**
	 * Each job method replaces this reference with its newly started worker.
	 */
	Thread thread;
	boolean DialogDismissed = false;

	// for storing preferences
	PreferenceStore prefs;
	/**
	 * Two separate stores. prefs supplies dialog defaults such as remembered zip names and the
	 * crop hint flag. settings supplies the save location and is also passed to the text and
	 * overlay dialogs.
	 */
	PreferenceStore settings;
	
	// selection button
	Button btnSelect;

	// basic variables
	boolean running = false;
	// view stuff
	String selectedPath = "";
	/**
	 * Stays null if building it in onCreate throws; showFileNameDialog then fails inside its try
	 * block and shows nothing.
	 */
	ScreenshotAdapter imageAdapter;
	GridView imagegrid;
	ViewFactory vf = new ViewFactory();
	/**
	 * Builds the file browser, file name and per-operation option dialogs used by the methods
	 * below.
	 */
	DialogFactory fastEdit = new DialogFactory();

	String currentPath = "";
	String errorMessage = "";
	String zipPath = "";

	/**
	 * %numb% is replaced by the selection count; onCreate swaps this English default for the
	 * localized text.
	 */
	public String withSelectedString = "With selected (%numb%)";

	/**
	 * onActivityResult handles only REQUEST_CODE_CROP; results for any other code are ignored.
	 */
	final int REQUEST_CODE_EDIT = 5680;
	final int REQUEST_CODE_CROP = 5682;

	AlertDialog alertDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init stuff
		pd = new ProgressDialogHelper(viewScreenshots.this);
		prefs = new PreferenceStore(viewScreenshots.this);
		settings = new PreferenceStore(viewScreenshots.this);

		// For example, with three files selected the button reads the localized with-selected
		// label followed by (3).
		withSelectedString = getResources().getString(R.string.general_withselected) + " (%numb%)";

		// get the layout resource
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title window feature requested just above is accepted only because it comes
		// before setContentView.
		setContentView(R.layout.activity_viewscreenshots);

		imagegrid = (GridView) findViewById(R.id.SSSPhoneImageGrid);
		btnSelect = (Button) findViewById(R.id.SSSselectBtn);

		btnSelect.setOnClickListener(new ShareMenuClickListener2(this));
		// The button starts hidden, disabled and showing a count of 0.
		btnSelect.setEnabled(false);
		btnSelect.setVisibility(View.GONE);
		btnSelect.setText(withSelectedString.replace("%numb%", "0"));

		LinearLayout llAds = (LinearLayout) findViewById(R.id.SSSllHoriz1);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// The banner is added to the horizontal layout, and an ad is requested once, here at
		// creation.
		llAds.addView(adView);
		adView.loadAd(new AdRequest());

		// If the save folder cannot be listed, the exception text is shown and the grid is left
		// without an adapter.
		try {
			imageAdapter = new ScreenshotAdapter(getApplicationContext(), new ItemClickListener(this),
					ScreenshotHelper.getSaveLocation(settings), this, null);
			imagegrid.setAdapter(imageAdapter);
		} catch (Exception e) {
			// e.g. the save folder cannot be read or is not a folder
			ImageUtils.showMessage(this, getResources().getString(R.string.general_error), e.getMessage());
		}

		// The save location is checked again whatever happened to the adapter. Called from
		// onCreate on the UI thread, runOnUiThread runs the hint or the no-screenshots dialog at
		// once.
		if (FileUtils.hasImageFiles(ScreenshotHelper.getSaveLocation(settings)))
			runOnUiThread(new MultiSelectHintRunnable(this));
		else
			runOnUiThread(new NoScreenshotsDialog(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Ids 1001 and 1002 must match the cases in onOptionsItemSelected.
		menu.add(0, 1001, 0, getResources().getString(R.string.general_selectall)).setShortcut('1', 'a');
		menu.add(0, 1002, 0, getResources().getString(R.string.general_deselectall)).setShortcut('2', 'b');
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case 1001: // select all
				// Select all uses the job pattern: selectedPath names the whole save folder,
				// running is reset and the progress dialog shown before the loader thread starts.
				selectedPath = ScreenshotHelper.getSaveLocation(settings);
				running = false;
				pd.show(getResources().getString(R.string.general_selecting) + "...",
						true, new CancelFlagListener4(this));
				thread = new Thread(new LoadImagesTask(this));
				thread.start();
				return true;

			case 1002: // deselect all
				// Deselect all reloads the grid on the UI thread, with no progress dialog or
				// worker.
				runOnUiThread(new ScreenshotsLoader(this));
				return true;

			default:
				// Returning false for unknown ids leaves them to other handlers.
				return false;
		}

	}

	final public void showUploadMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The listener receives the index of the tapped entry, so the order of uploadServices
		// decides which action each index triggers.
		builder.setTitle(getResources().getString(R.string.general_upload))
					.setItems(uploadServices, new ShareOptionsClickListener(this));
		uploadDialog = builder.create();
		uploadDialog.show();
	}

	final public void showEditMenu() {
		// Rebuilt from resources on every call, replacing the English defaults. It keeps the same
		// eleven entries in the same order, because the listener works by index.
		editLabels = new String[] { getResources().getString(R.string.general_draw), getResources().getString(R.string.general_crop), getResources().getString(R.string.general_addtext), getResources().getString(R.string.general_addinformation), getResources().getString(R.string.general_rotate), getResources().getString(R.string.general_mirror), getResources().getString(R.string.general_switchcolors), getResources().getString(R.string.general_overlayimage), getResources().getString(R.string.general_colordetector), getResources().getString(R.string.general_editor), getResources().getString(R.string.general_pickyourowneditor), };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.general_edit))
					.setItems(editLabels, new ScreenshotActionListener(this));
		editDialog = builder.create();
		editDialog.show();
	}

	final public void showServerMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// serverNames is not localized; its four entries are the first four of uploadServices.
		builder.setTitle(getResources().getString(R.string.general_upload))
					.setItems(serverNames, new UploadServiceDialogListener(this));
		serverUploadDialog = builder.create();
		serverUploadDialog.show();
	}

	final public void showBatchEditMenu() {
		// Seven localized labels in the same order as the defaults, since OverflowActionListener
		// is given the tapped index.
		batchEditLabels = new String[] {
				getResources().getString(R.string.general_addinformation),
				getResources().getString(R.string.general_rotate), 
				getResources().getString(R.string.general_mirror), 
				getResources().getString(R.string.general_switchcolors), 
				getResources().getString(R.string.general_overlayimage), 
				getResources().getString(R.string.general_combine), 
				getResources().getString(R.string.general_crop) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.general_edit))
					.setItems(batchEditLabels, new OverflowActionListener(this));
		batchEditDialog = builder.create();
		batchEditDialog.show();
	}

	/**
	 * Written by both showFileNameDialog and createZip.
	 */
	public String zipType = "";
	
	/**
	 * For "save", it opens a folder browser seeded with the remembered file name and folder,
	 * defaulting to screenshotnow.zip and the root folder. Any other type gets a plain file name
	 * dialog. Every exception is swallowed, so a failure shows no dialog.
	 */
	final public void showFileNameDialog(String type) {
		try {
			running = false;
			// Holds the dialog type until a button listener runs, which passes it back to createZip.
			zipType = type; // save type, use later
			// This stores a reference to the adapter's own selection list, not a copy, so later
			// selection changes are seen through selectedFiles.
			selectedFiles = imageAdapter.selected;

			AlertDialog fieldDialog;

			if (type.equals("save")) {
				AlertDialog.Builder alert = fastEdit.buildFileBrowser(this,
						getResources().getString(R.string.general_savewhere),
						prefs.getString("temp_multizip_filename1sd", "screenshotnow.zip"),
						prefs.getString("temp_multizip_folder1we", "/"));

				alert.setPositiveButton(getResources().getString(R.string.general_save),
							new SaveZipNameDialogListener(this));
				alert.setNegativeButton(getResources().getString(R.string.general_cancel),
							new DismissDialogListener2(this));
				// show() both displays the dialog and returns it, so each branch yields the dialog
				// to keep.
				fieldDialog = alert.show();
			} else {
				// This dialog cannot be dismissed with the back key and must be closed with OK or
				// Cancel.
				fieldDialog = fastEdit.buildEditTextDialog(this,
						getResources().getString(R.string.general_enterfilename),
						prefs.getString("temp_multizip_filename2ert", "screenshotnow.zip"))
						.setPositiveButton(android.R.string.ok,
								new ZipNameDialogListener(this))
						.setNegativeButton(android.R.string.cancel,
								new ScreenshotsDismissClickListener(this))
						.setCancelable(false).show();
			}

			// Set after either branch succeeds; left unchanged if anything above throws.
			this.fileNameDialog = fieldDialog;
		} catch (Exception e) {
		}
	}

	AlertDialog fileNameDialog;

	/**
	 * Runs the zip job: the type is saved, running is reset, and the progress dialog is shown
	 * before the worker starts.
	 */
	final public void createZip(String type) {
		running = false;
		zipType = type; // save type, use later

		pd.show(getResources().getString(R.string.general_creatingzip) + "...",
				true, new ScreenshotsCancelListener(this));

		// start processing in new thread
		thread = new Thread(new ZipScreenshotsTask(this));
		thread.start();
	}

	/**
	 * Only the first selected file is cropped. An empty or null selection throws inside the try
	 * block, and nothing happens.
	 */
	final public void startCropActivity() {
		try {
			Intent intent = new Intent(this, CropImage.class);
			intent.setData(Uri.fromFile(new File(this.selectedFiles.get(0))));
			intent.putExtra("crop", "true");
			// return-data is passed as a boolean while crop is passed as the string "true".
			intent.putExtra("return-data", true);

			startActivityForResult(intent, REQUEST_CODE_CROP);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed crop activity falls through and does nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_CROP:
					try {
						// A null result intent throws here and is swallowed silently.
						Bundle b = data.getExtras();
						// -1 marks a missing extra. Example: x=10, y=20, width=300, height=200
						// fills cropBounds with {10, 20, 300, 200} and starts the crop job; if any
						// value is missing, the message is shown instead.
						int crop_x = b.getInt("crop_x", -1);
						int crop_y = b.getInt("crop_y", -1);
						int crop_width = b.getInt("crop_width", -1);
						int crop_height = b.getInt("crop_height", -1);

						if (crop_x != -1 && crop_y != -1 && crop_width != -1 && crop_height != -1) {
							cropBounds[0] = crop_x;
							cropBounds[1] = crop_y;
							cropBounds[2] = crop_width;
							cropBounds[3] = crop_height;

							runEditOperation("crop");
						} else {
							ImageUtils.showMessage(this, 
									getResources().getString(R.string.general_information), 
									getResources().getString(R.string.popup_croppingwrong1));
						}
					} catch (Exception e) {

					}
			}
		}
	}
	
	/**
	 * Stores the operation type in pendingAction and picks its progress text. A type not listed,
	 * such as "draw", keeps the generic loading text; "rotate" shows the rotating text.
	 */
	final public void runEditOperation(String type) {
		pendingAction = type;

		running = false;
		String progressText = getResources().getString(R.string.general_loading) + "...";
		if (pendingAction.equals("rotate"))
			progressText = getResources().getString(R.string.general_rotating) + "...";
		else if (pendingAction.equals("mirror"))
			progressText = getResources().getString(R.string.general_mirroring) + "...";
		else if (pendingAction.equals("switchcolors"))
			progressText = getResources().getString(R.string.general_switchingcolors) + "...";
		else if (pendingAction.equals("addtext"))
			progressText = getResources().getString(R.string.general_addingtext) + "...";
		else if (pendingAction.equals("overlayimage"))
			// overlay image
			progressText = getResources().getString(R.string.general_overlayingimage) + "...";
		else if (pendingAction.equals("combine"))
			progressText = getResources().getString(R.string.general_combiningimages) + "...";
		else if (pendingAction.equals("crop"))
			progressText = getResources().getString(R.string.general_croppingimages) + "...";

		// The progress dialog is shown before the worker starts, with a listener that handles
		// cancelling.
		pd.show(progressText, true, new CancelFlagListener(this));

		// start processing in new thread
		thread = new Thread(new ProcessImagesTask(this));
		thread.start();
	}

	String pendingAction = "";
	/**
	 * Holds x, y, width and height in that order, filled from the crop result.
	 */
	int[] cropBounds = new int[4];

	/**
	 * Once the mssg_editcropf43t flag is true, cropping starts at once. Otherwise an info dialog
	 * appears first, and its Continue listener goes on from there.
	 */
	final public void confirmCrop(List<String> selectedFilesTMP) {
		this.selectedFiles = selectedFilesTMP;

		if (prefs.getBoolean("mssg_editcropf43t", false))
			startCropActivity();
		else {
			AlertDialog.Builder ad = fastEdit.buildInfoDialog(this,
					getResources().getString(R.string.general_information),
					getResources().getString(R.string.popup_croppingtxt1));
			ad.setPositiveButton(getResources().getString(R.string.general_continue),
					new CropDialogClickListener(this));
			ad.show();
		}
	}

	/**
	 * Every show...ApplyDialog method follows this shape. It stores the selection, builds the
	 * option dialog from prefs, and attaches apply and cancel listeners. Exceptions are swallowed,
	 * so no dialog appears if building fails.
	 */
	final public void showCombineApplyDialog(List<String> selectedFilesTMP) {
		try {
			this.selectedFiles = selectedFilesTMP;
			AlertDialog.Builder alert = fastEdit.buildCombineDialog(this, prefs);

			alert.setPositiveButton(getResources().getString(R.string.general_apply),
					new CombineClickListener(this));
			alert.setNegativeButton(getResources().getString(R.string.general_cancel),
					new NoOpClickListener22(this));
			alert.show();
		} catch (Exception e) {
		}
	}

	final public void showRotateApplyDialog(List<String> selectedFilesTMP) {
		try {
			this.selectedFiles = selectedFilesTMP;
			// The apply listener is expected to go on to the rotate job; the cancel listener gets
			// its own class.
			AlertDialog.Builder alert = fastEdit.buildRotateDialog(this, prefs);

			alert.setPositiveButton(getResources().getString(R.string.general_apply),
					new ScreenshotsRotateClickListener(this));
			alert.setNegativeButton(getResources().getString(R.string.general_cancel),
					new ScreenshotsCancelRotateListener(this));
			alert.show();
		} catch (Exception e) {
		}
	}

	/**
	 * editLabels and batchEditLabels are replaced with localized text before each use, so these
	 * defaults show only the expected order.
	 */
	String[] editLabels = new String[] { "Draw", "Crop", "Add text", "Add information", "Rotate", "Mirror", "Switch colors", "Overlay image", "Color detector", "Screenshot Now editor", "Pick your own editor" };
	String[] optionLabels = new String[] { "View", "Edit", "Share (Email, etc)", "Upload", "Revert to original", "Delete" };
	String[] shareLabels = new String[] { "Share (Email)", "Share ZIP (Email)", "Save ZIP", "Edit", "Upload", "Revert to original", "Delete" };
	/**
	 * Six services. serverNames repeats the first four in the same order.
	 */
	String[] uploadServices = new String[] { "Imgur", "Glowfoto", "ImageShack", "POST to server", "TwitPic", "Tumblr" };
	String[] serverNames = new String[] { "Imgur", "Glowfoto", "ImageShack", "POST to server" };
	String[] batchEditLabels = new String[] { "Add information", "Rotate", "Mirror", "Switch colors", "Overlay image", "Combine", "Crop" };

	final public void showSwitchColorsApplyDialog(List<String> selectedFilesTMP) {
		try {
			this.selectedFiles = selectedFilesTMP;
			AlertDialog.Builder alert = fastEdit.buildColorSwitchDialog(this, prefs);

			alert.setPositiveButton(getResources().getString(R.string.general_apply),
					new ScreenshotsSwitchColorsClickListener(this));
			alert.setNegativeButton(getResources().getString(R.string.general_cancel),
					new ScreenshotsCancelSwitchListener(this));
			alert.show();
		} catch (Exception e) {
		}
	}

	final public void showMirrorApplyDialog(List<String> selectedFilesTMP) {
		try {
			this.selectedFiles = selectedFilesTMP;
			AlertDialog.Builder alert = fastEdit.buildMirrorDialog(this, prefs);

			alert.setPositiveButton(getResources().getString(R.string.general_apply),
					new ScreenshotsMirrorClickListener(this));
			alert.setNegativeButton(getResources().getString(R.string.general_cancel),
					new ScreenshotsCancelMirrorListener(this));
			alert.show();
		} catch (Exception e) {
		}
	}

	final public void showAddTextApplyDialog(List<String> selectedFilesTMP) {
		try {
			this.selectedFiles = selectedFilesTMP;
			// The text overlay dialog also receives settings and a true flag; the overlay image
			// dialog below gets the same arguments.
			AlertDialog.Builder alert = fastEdit.buildTextOverlayDialog(this, prefs, settings, true);

			alert.setPositiveButton(getResources().getString(R.string.general_apply),
					new AddTextClickListener(this));
			alert.setNegativeButton(getResources().getString(R.string.general_cancel),
					new NoOpClickListener3(this));
			alert.show();
		} catch (Exception e) {
		}
	}

	final public void showOverlayImageApplyDialog(List<String> selectedFilesTMP) {
		try {
			this.selectedFiles = selectedFilesTMP;
			AlertDialog.Builder alert = fastEdit.buildOverlayImageDialog(this, prefs, settings, true);

			alert.setPositiveButton(getResources().getString(R.string.general_apply),
					new ScreenshotsOverlayClickListener(this));
			alert.setNegativeButton(getResources().getString(R.string.general_cancel),
					new NoOpClickListener2(this));
			alert.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Set by each action method before its dialog or job, and null until the first one runs.
	 */
	List<String> selectedFiles;

	/**
	 * Revert runs as a job: the selection is stored, running is reset, and the progress dialog is
	 * shown before the restore worker starts.
	 */
	final public void revertSelected(List<String> selectedFilesTMP) {
		this.selectedFiles = selectedFilesTMP;
		running = false;
		pd.show(getResources().getString(R.string.general_reverting) + "...",
				true, new CancelFlagListener2(this));

		// start processing in new thread
		thread = new Thread(new RestoreBackupsTask(this));
		thread.start();
	}

	/**
	 * Delete follows the same job order as revert, with its own cancel listener and worker.
	 */
	final public void deleteSelected(List<String> selectedFilesTMP) {
		this.selectedFiles = selectedFilesTMP;
		running = false;

		pd.show(getResources().getString(R.string.general_deleting) + "...",
				true, new CancelFlagListener3(this));

		// start processing in new thread
		thread = new Thread(new DeleteFilesTask(this));
		thread.start();
	}
}
