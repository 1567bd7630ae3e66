/*
 * Builds AlertDialog.Builder instances for the app's option dialogs: text entry, folder picker,
 * text overlay, seek bar, three file browsers, image overlay, color switch, combine, info, mirror
 * and rotate. Each builder stores its context and any PreferenceStore in fields, creates the
 * widgets, seeds them from stored values and keeps the widgets and the chosen values in fields,
 * where callers and the listener objects that receive this factory can reach them. The file
 * browsers set startDir and filterExtensions and then call loadDirectory, which fills pathList and
 * itemList in the same order and binds them to browseList. Every builder overwrites shared fields
 * such as context, settings, valueText and browseList, so for those fields only the most recently
 * built dialog is current. Each builder swallows its exceptions and returns whatever builder it
 * had by then, which is null if the builder itself was never created.
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds the state of the dialogs it builds, so its fields change whenever any build
 * method or loadDirectory runs.
 */
public final class DialogFactory {

	/**
	 * Creates the edit texts, buttons, spinners, check boxes, labels and relative layouts that the
	 * dialogs below use.
	 */
	ViewFactory viewFactory = new ViewFactory();

	/**
	 * Public, and replaced by each call to buildSeekBarDialog, so it refers to the bar of the most
	 * recently built seek bar dialog.
	 */
	public SeekBar seekbar;

	/**
	 * Written by both buildSeekBarDialog and buildOverlayImageDialog, so it refers to the label of
	 * whichever of the two was built last.
	 */
	public TextView valueText;

	/**
	 * Edittext dialog
	 * 
	 */
	public EditText valueEdit;
	/**
	 * The dialog holds a single edit field prefilled with defaultValue and has no buttons, so the
	 * caller adds them and reads the typed text from valueEdit.
	 */
	public AlertDialog.Builder buildEditTextDialog(Context context, String name, String defaultValue) {

		// Stays null, and is returned as null, if anything before the builder is created throws.
		AlertDialog.Builder od = null;

		try {
			this.context = context;

			od = new AlertDialog.Builder(this.context);
			od.setTitle( name );

            LinearLayout ss = new LinearLayout(this.context);
            ss.setOrientation(LinearLayout.VERTICAL);

    		valueEdit = viewFactory.createEditText(this.context, defaultValue);
            ss.addView(valueEdit);

            od.setView(ss);

		} catch (Exception e) {
		}

		return od;
	}

	

	/**
	 * Replaced by every builder, and loadDirectory uses it for resources and messages, so a
	 * directory listing always uses the context of the last built dialog.
	 */
	Context context = null;
	String emptyText = "";
	AlertDialog dialog = null;
	/**
	 * Set by buildFolderPicker; the browse and clear listeners are given this factory, so they can
	 * reach this field.
	 */
	EditText folderEdit;
	/**
	 * Folder listener dialog
	 * 
	 */
	public AlertDialog.Builder buildFolderPicker(Context context, PreferenceStore settings) {

		// The dialog is an edit field for the folder path, followed by a row with a browse button
		// on the left and a clear button on the right.
		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.general_folderlistenerwatch) );

            LinearLayout ll = new LinearLayout(this.context);
            ll.setOrientation(LinearLayout.VERTICAL);

            // Pre-filled from the watched folder that FolderApplyListener stores, or empty when none is stored.
            folderEdit = viewFactory.createEditText(this.context, settings.getString("key_triggermethodspecificsettings_folderlistener_folder", ""));
            ll.addView(folderEdit);

    		Button button = viewFactory.createButton(this.context);
    		button.setText( this.context.getResources().getString(R.string.general_browse) );
    		button.setOnClickListener( new FolderPickClickListener(this) );

    		Button button2 = viewFactory.createRelativeButton(this.context);
    		button2.setText( this.context.getResources().getString(R.string.general_clear) );
    		button2.setOnClickListener( new ClearTextClickListener(this) );
    		// The cast assumes createRelativeButton gives the button RelativeLayout.LayoutParams;
    		// if it does not, the exception is swallowed and the builder is returned with its
    		// title but no view.
    		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)button2.getLayoutParams();
    		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    		button2.setLayoutParams(layoutParams3);

    		// Both buttons sit in one RelativeLayout, so the clear button can be pinned to the
    		// right edge while the browse button stays at the default left position.
    		RelativeLayout rl = viewFactory.createRelativeLayout(this.context);
			rl.addView(button);
			rl.addView(button2);
            ll.addView(rl);

            // Nothing is shown by the builder until this line, so any earlier failure leaves a
            // dialog with no body.
            od.setView(ll);

		} catch (Exception e) {
		}

		return od;
	}
	

	/**
	 * Text Overlay dialog
	 * 
	 */
	public AlertDialog.Builder buildTextOverlayDialog(Context context, PreferenceStore settings, PreferenceStore preferences, boolean fastEdit) {

		// Reads from settings under "fastedit_..._temp" keys when fastEdit is true, otherwise from
		// preferences under "sett_screenshot_text_..." keys.
		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;
			this.preferences = preferences;
			this.fastEdit = fastEdit;

			// Localized labels replace the English defaults; their order must stay parallel to
			// overlayLocationValues, because spinner position c stands for
			// overlayLocationValues[c].
			overlayLocationNames = new String[] { 
					this.context.getResources().getString(R.string.choices_bottomright),
					this.context.getResources().getString(R.string.choices_bottomleft),
					this.context.getResources().getString(R.string.choices_topright),
					this.context.getResources().getString(R.string.choices_topleft),
					this.context.getResources().getString(R.string.general_center) };

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.choices_addtxtinfo) );
			
            LinearLayout ll = new LinearLayout(this.context);
            ll.setOrientation(LinearLayout.VERTICAL);

            ll.addView( viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.choices_txtloc)) );
            Spinner spinner = viewFactory.createSpinner(this.context, overlayLocationNames);
            ll.addView(spinner);
            spinner.setOnItemSelectedListener( new SpinnerSelectListener(this) );
            // Selects the spinner position whose value equals the stored one; for example, a
            // stored "lefttop" matches at c=3, so "Top left" is shown and overlayLocation becomes
            // "lefttop". If nothing matches, the spinner stays at position 0 and overlayLocation
            // keeps its earlier value.
            for (int c=0; c<overlayLocationValues.length; c++) {
            	String stored = "";
            	if (fastEdit) {
                	stored = settings.getString("fastedit_text_sett_location_temp", "rightbottom");
            	} else {
                	stored = preferences.getString("sett_screenshot_text_sett_location", "rightbottom");
            	}
            	if (overlayLocationValues[c].equals(stored)) { spinner.setSelection(c); overlayLocation = overlayLocationValues[c]; break; }
            }

            ll.addView( viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.choices_showthefollowing)) );

    		// The settings value is read first and then replaced by the preferences value when
    		// fastEdit is false; the three check boxes below follow the same pattern.
    		androidVersion = settings.getBoolean("fastedit_text_androidversion_temp", false);
    		if (fastEdit==false) { androidVersion = preferences.getBoolean("sett_screenshot_text_androidversion", false); }
    		// Each check box starts in the state just read, and its listener is given this
    		// factory, so the boolean fields can follow later toggles.
    		CheckBox checkBox = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.choices_androidversion), androidVersion);
    		ll.addView(checkBox);
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));

    		wifiIp = settings.getBoolean("fastedit_text_wifiip_temp", false);
    		if (fastEdit==false) { wifiIp = preferences.getBoolean("sett_screenshot_text_wifiip", false); }
    		CheckBox checkBox2 = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.choices_wifiip), wifiIp);
    		ll.addView(checkBox2);
            checkBox2.setOnCheckedChangeListener(new WifiIpCheckedChangeListener(this));

    		dateTime = settings.getBoolean("fastedit_text_datetime_temp", false);
    		if (fastEdit==false) { dateTime = preferences.getBoolean("sett_screenshot_text_datetime", false); }
    		CheckBox checkBox3 = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.choices_datetime), dateTime);
    		ll.addView(checkBox3);
            checkBox3.setOnCheckedChangeListener(new FastEditCheckedListener(this));
    		
    		generalDeviceInfo = settings.getBoolean("fastedit_text_generaldeviceinformation_temp", false);
    		if (fastEdit==false) { generalDeviceInfo = preferences.getBoolean("sett_screenshot_text_generaldeviceinformation", false); }
    		CheckBox checkBox4 = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.choices_generaldeviceinfo), generalDeviceInfo);
    		ll.addView(checkBox4);
            checkBox4.setOnCheckedChangeListener(new FastEditCheckListener(this));
    		
    		ll.addView( viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.choices_customtxt)) );
    		
    		// Starts empty and falls back to an empty string when no custom text is stored.
    		String customText = "";
    		if (fastEdit) {
    			customText = settings.getString("fastedit_text_customtxt_temp", "");
    		} else {
    			customText = preferences.getString("sett_screenshot_text_customtxt", "");
    		}
    		
    		// Kept in a field so the text can be read back once the user confirms the dialog.
    		customTextEdit = viewFactory.createEditText(this.context, customText);
    		ll.addView( customTextEdit );
            
            od.setView(ll);

		} catch (Exception e) {
		}

		return od;
	}
	PreferenceStore settings;
	PreferenceStore preferences;
	EditText customTextEdit;
	/**
	 * English defaults, replaced by localized labels each time one of the location dialogs is
	 * built.
	 */
	String overlayLocationNames[] = new String[] {"Bottom right", "Bottom left", "Top right", "Top left", "Center"};
	/**
	 * Stored location values, index for index with overlayLocationNames, and shared by the text
	 * overlay and image overlay dialogs.
	 */
	String overlayLocationValues[] = new String[] {"rightbottom", "leftbottom", "righttop", "lefttop", "center"};
	/**
	 * Starts as "rightbottom" and changes only when a stored value matches or the spinner listener
	 * updates it.
	 */
	String overlayLocation = overlayLocationValues[0];

	boolean androidVersion = false;
	boolean wifiIp = false;
	boolean dateTime = false;
	boolean generalDeviceInfo = false;
	/**
	 * Chooses which store and key family buildTextOverlayDialog reads; the image overlay dialog
	 * keeps its own flag in overlayFastEdit.
	 */
	boolean fastEdit = false;
    

	/**
	 * Seekbar dialog
	 * 
	 */
	public AlertDialog.Builder buildSeekBarDialog(Context context, String name, int defaultValue, int max, SeekBar.OnSeekBarChangeListener onseekbarchange, boolean percentage) {

		// The caller supplies the range, the starting value and the change listener, and reaches
		// the bar and its label through the public seekbar and valueText fields.
		AlertDialog.Builder od = null;

		try {
			this.context = context;

			od = new AlertDialog.Builder(this.context);
			od.setTitle(name);

            LinearLayout ow = new LinearLayout(this.context);
            ow.setOrientation(LinearLayout.VERTICAL);

            seekbar = new SeekBar(context);
			// The maximum is set before the progress, so a defaultValue up to max is kept rather
			// than clipped against the default maximum.
			seekbar.setMax(max);
			seekbar.setProgress(defaultValue);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			seekbar.setLayoutParams(params);
			seekbar.setOnSeekBarChangeListener(onseekbarchange);

	        valueText = new TextView(this.context);
			int tempint = seekbar.getProgress();
			// In percentage mode the progress is always scaled against 255, whatever max was
			// passed; for example, 140 gives 140 / 255 * 100 = 54.9, which is truncated to "54%",
			// and 255 gives "100%".
			if (percentage) {
				double tempdouble = (double) tempint / (double) 255 * 100; //percentage of 255
				int valueint = (int) tempdouble;
		        String value = String.valueOf(valueint);
		        valueText.setText( value+"%" );
			} else {
		        // Without percentage the raw progress is shown, such as "140".
		        valueText.setText( tempint+"" );
			}
	        valueText.setGravity(Gravity.CENTER);
	        // getTextSize returns pixels, while setTextSize(float) takes scaled pixels, so the size is
	        // turned back into scaled pixels before 6 are added.
	        valueText.setTextSize(valueText.getTextSize() / this.context.getResources().getDisplayMetrics().scaledDensity + 6 );

	        ow.addView( valueText );
            ow.addView(seekbar);

            od.setView(ow);

    		// Only a negative button is added, so any confirm action has to be added by the
    		// caller.
    		od.setNegativeButton( this.context.getResources().getString(R.string.general_close), new DismissClickListener(this) );

		} catch (Exception e) {
		}

		return od;
	}


	/**
	 * File browser dialog with a filename field
	 * 
	 */
	public AlertDialog.Builder buildFileBrowser(Context context, String title, String defaultValue, String startdir) {

		AlertDialog.Builder od = null;

		try {
			this.context = context;
			// Cleared because the field is shared with buildFilteredFileBrowser, and a leftover
			// filter would hide files in this browser.
			filterExtensions = null;
			startDir = startdir;
			// Kept so the typed name can be compared with or restored to the starting name.
			this.defaultName = defaultValue;

			od = new AlertDialog.Builder(this.context);
			od.setTitle(title);

			// LinearLayout which holds stuff for this dialog.
			browseLayout = new LinearLayout(this.context);
			browseLayout.setOrientation(LinearLayout.VERTICAL);

			TextView currentHeader = new TextView(this.context);
			currentHeader.setText("Filename");
			browseLayout.addView(currentHeader);
			
			// The file name field sits above the listing, so the user can type a name while
			// browsing for the folder.
			fileNameEdit = new EditText(this.context);
            fileNameEdit.setText( this.defaultName );
            fileNameEdit.setImeOptions(18);
            fileNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            browseLayout.addView(fileNameEdit);

            browseHeader = new TextView(this.context);
			browseHeader.setId(1001);
			
			// Display folders and files for the current selected path (directory).
			browseList = new ListView(this.context);
			// A cache color hint of 0 makes the list draw its scroll cache transparently over the
			// dialog background.
			browseList.setCacheColorHint(0);
			browseList.setOnItemClickListener(new FileItemClickListener(this));
			browseLayout.addView(browseList);
			// Must run after browseList is created, because loadDirectory ends by setting the
			// adapter on browseList; the first listing is that of startdir.
			loadDirectory(startDir);
			
			od.setView(browseLayout);

		} catch (Exception e) {
		}

		return od;
	}
	
	

	/**
	 * File browser dialog showing only files with the given extensions
	 * 
	 */
	public AlertDialog.Builder buildFilteredFileBrowser(Context context, String title, String[] extensions, String startdir) {

		// Same layout as buildFileBrowser but without the file name field, and with the listing
		// limited to names ending in one of the extensions.
		AlertDialog.Builder od = null;

		try {
			this.context = context;
			// Each entry is matched as a case-sensitive suffix of the file name, so ".png" does
			// not match "IMG.PNG".
			filterExtensions = extensions;
			startDir = startdir;

			od = new AlertDialog.Builder(this.context);
			od.setTitle(title);

			// LinearLayout which holds stuff for this dialog.
			browseLayout = new LinearLayout(this.context);
			browseLayout.setOrientation(LinearLayout.VERTICAL);

            browseHeader = new TextView(this.context);
			browseHeader.setId(1001);
			
			// Display folders and files for the current selected path (directory).
			browseList = new ListView(this.context);
			browseList.setCacheColorHint(0);
			browseLayout.addView(browseList);
			loadDirectory(startDir);
			
			od.setView(browseLayout);

		} catch (Exception e) {
		}

		return od;
	}
	

	/**
	 * Raw list of path strings, kept index for index with itemList, so row i of the list stands
	 * for pathList.get(i); outside "/" index 0 is the parent folder.
	 */
	public List pathList = null;
	public String startDir = "/";
	String defaultName;
	ListView browseList;
	LinearLayout browseLayout;
	public EditText fileNameEdit;
	TextView browseHeader;
	/**
	 * The folder currently listed, replaced at the start of each loadDirectory call.
	 */
	public String currentDir = "/";
	/**
	 * A null value lists every file, otherwise only files whose name ends with one of the entries.
	 */
	String[] filterExtensions = null;
	String pendingText = "";
	boolean showThumbnails = false;
	/**
	 * A new map is made for each row before it is filled, so rows never share a map.
	 */
	Map<String, Object> item;
	List<Map<String, Object>> itemList = null;
	/**
	 * Set just before sorting; FileNameDateComparator is given this factory, so it can reach this
	 * value.
	 */
	String sortOrder = "";

	/**
	 * Lists the given directory in the browse list.
	 * 
	 * @param newDir
	 */
	@SuppressWarnings({ "unchecked" })
	public void loadDirectory(String newDir) {
		// Rebuilds pathList and itemList for newDir in the same order, so that a row's index leads
		// to its path, then binds itemList to browseList; any exception is swallowed.
		try {
		currentDir = newDir;
		showThumbnails = false;
		// Fresh lists on every call, so no rows from the previous folder remain.
		pathList = new ArrayList();
		itemList = new ArrayList<Map<String, Object>>();

		File pathLookup = new File(currentDir);
		// listFiles returns null when the path is not a directory or cannot be read. The folder is
		// then listed as empty, so the rows still match pathList, after an error naming it.
		File[] allDirs = pathLookup.listFiles();
		// For example, listing a path that is a plain file gives null, which becomes an empty
		// array so the sort and the loop below still run.
		if (allDirs == null) {
			allDirs = new File[0];
			ImageUtils.showMessage(this.context, this.context.getResources().getString(R.string.general_error), this.context.getResources().getString(R.string.general_errorcantberead) + " " + pathLookup.getName());
		}

		sortOrder = "nameasc";
		// Sorts the array in place, so folders and files below are added in the comparator's
		// order.
		Arrays.sort(allDirs, new FileNameDateComparator(this) );

		// The root gets no up entry; any other folder gets "../" as row 0, with its parent at
		// pathList index 0, so "/sdcard/Pictures" gets an up row leading to "/sdcard".
		if (!currentDir.equals("/")) {
			pathList.add(pathLookup.getParent());

			item = new HashMap<String, Object>();
			item.put("line1", "../");
			item.put("line2", this.context.getResources().getString(R.string.general_goonefolderup));
			// The up row's image is a platform drawable resource id, while the other rows take
			// theirs from ImageUtils.
			item.put("img", android.R.drawable.ic_menu_revert);
			itemList.add(item);
		}


		for (int c = 0; c < allDirs.length; c++) {
			File file = allDirs[c];

			if (file.isDirectory()) {
				pathList.add(file.getPath());

				item = new HashMap();
				item.put("line1", file.getName()+"/");
				// The modification time in milliseconds is formatted as year-month-day and shown
				// in brackets after the count.
				String datetime = " ("+new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified())+")";
				String filesDirs = "-";
				// listFiles returns null for an unreadable subfolder, so reading length throws,
				// the catch swallows it and line2 keeps "-". Exactly 1 entry uses the singular
				// word; 0 or more than 1 use the plural.
				try {
					File[] allFiles = file.listFiles();
					if (allFiles.length==1) {
						filesDirs = allFiles.length + " " + this.context.getResources().getString(R.string.general_file);
					} else {
						filesDirs = allFiles.length + " " + this.context.getResources().getString(R.string.general_files);
					}
				} catch (Exception e) {
				}
				item.put("line2", filesDirs + datetime );
				item.put("img", ImageUtils.getFileIcon("folder"));
				itemList.add(item);

			} else {
				// The name is shown as line1 and passed to the icon and thumbnail lookups.
				String fileName = file.getName();
				
				if (filterExtensions!=null) {
					// Stops at the first matching suffix, so a file is added once even when
					// several entries match its name.
					for (int b = 0; b < filterExtensions.length; b++) {
						if (file.getName().endsWith(filterExtensions[b])){
							pathList.add(file.getPath());

							item = new HashMap();
							item.put("line1", fileName);
							String datetime = " ("+new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified())+")";
							item.put("line2", FileUtils.formatSize(file.length()) + datetime  );
							// The thumbnail branch also needs showThumbnails, which this method
							// set to false at its start and does not change, so rows get their
							// image from getFileIcon.
							if ((fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".bmp") || fileName.endsWith(".tiff") || fileName.endsWith(".gif")) && showThumbnails) {
								item.put("img", ImageUtils.getThumbnail(currentDir+"/"+fileName));
							} else {
								item.put("img", ImageUtils.getFileIcon(fileName));
							}
							itemList.add(item);
							break;
						}
					}
				} else {
					// Without a filter every file is added, with the same size, date and icon as
					// in the filtered branch.
					pathList.add(file.getPath());

					item = new HashMap();
					item.put("line1", fileName);
					String datetime = " ("+new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified())+")";
					item.put("line2", FileUtils.formatSize(file.length()) + datetime  );
					if ((fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".bmp") || fileName.endsWith(".tiff") || fileName.endsWith(".gif")) && showThumbnails) {
						item.put("img", ImageUtils.getThumbnail(currentDir+"/"+fileName));
					} else {
						item.put("img", ImageUtils.getFileIcon(fileName));
					}
					itemList.add(item);
				}
			}
		}

        // Keys and view ids are paired by position: line1 goes to text1, line2 to text2 and img to
        // img.
        SimpleAdapter adapter = new SimpleAdapter(this.context, itemList, R.layout.browse_list,
                new String[] { "line1", "line2", "img" }, new int[] { R.id.text1, R.id.text2, R.id.img });
        // The custom binder is used because img holds either an int resource id or the value
        // returned by the ImageUtils icon and thumbnail lookups.
        adapter.setViewBinder(new BitmapViewBinder(this));
        browseList.setAdapter(adapter);
        
		} catch (Exception e) { }
	}


	/**
	 * Combine dialog
	 * 
	 */
	Spinner combineSpinner;
	/**
	 * English defaults, replaced by localized labels in buildCombineDialog; their order must stay
	 * parallel to combineValues.
	 */
	String combineNames[] = new String[] { "Horizontal", "Vertical", "Diagonal", "Rectangle" };
	String combineValues[] = new String[] { "horizontal", "vertical", "diagonal", "rectangle" };
	/**
	 * Starts as "horizontal" and changes only when a stored value matches or the spinner listener
	 * updates it.
	 */
	String combineOrientation = "horizontal";

	/**
	 * Overlay image dialog
	 * 
	 */
	public AlertDialog.Builder buildOverlayImageDialog(Context context, PreferenceStore settings, PreferenceStore preferences, boolean fastEdit) {

		// Reads from settings under "fastedit_overlayimagess_..." keys when fastEdit is true,
		// otherwise from preferences under "sett_screenshot_overlayimagess_..." keys.
		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;
			this.preferences = preferences;
			// Kept apart from the fastEdit field, so building this dialog does not change the mode
			// of an earlier text overlay dialog.
			this.overlayFastEdit = fastEdit;

			// Overwrites the same label array the text overlay dialog uses, with the same order.
			overlayLocationNames = new String[] { 
					this.context.getResources().getString(R.string.choices_bottomright),
					this.context.getResources().getString(R.string.choices_bottomleft),
					this.context.getResources().getString(R.string.choices_topright),
					this.context.getResources().getString(R.string.choices_topleft),
					this.context.getResources().getString(R.string.general_center) };

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.general_overlayimage) );

            LinearLayout ow = new LinearLayout(this.context);
            ow.setOrientation(LinearLayout.VERTICAL);

    		ow.addView(viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.general_textlocation)));
            overlayLocationSpinner = viewFactory.createSpinner(this.context, overlayLocationNames);
            ow.addView(overlayLocationSpinner);
            overlayLocationSpinner.setOnItemSelectedListener( new OverlayLocationSpinnerListener(this) );
            // Same matching as in the text overlay dialog, but the match goes into
            // overlayLocationValue, which stays "" or keeps its earlier value when nothing
            // matches.
            for (int c=0; c<overlayLocationValues.length; c++) {
            	String stored = "";
            	if (overlayFastEdit) {
                	stored = settings.getString("fastedit_overlayimagess_location", "rightbottom");
            	} else {
                	stored = preferences.getString("sett_screenshot_overlayimagess_location", "rightbottom");
            	}
            	if (overlayLocationValues[c].equals(stored)) { overlayLocationSpinner.setSelection(c); overlayLocationValue = overlayLocationValues[c]; break; }
            }

            ow.addView(viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.general_transparency)));

            // Range 0 to 255, starting at the stored value or 140 when none is stored.
            overlayTransparencySeek = new SeekBar(context);
            overlayTransparencySeek.setMax(255);
            int currentProgress = 140;
            if (overlayFastEdit) {
            	currentProgress = settings.getInt("fastedit_overlayimagess_transp", 140);
            } else {
            	currentProgress = preferences.getInt("sett_screenshot_overlayimagess_transp", 140);
            }
            overlayTransparencySeek.setProgress( currentProgress );
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			overlayTransparencySeek.setLayoutParams(params);
			overlayTransparencySeek.setOnSeekBarChangeListener( new OverlayTransparencySeekListener(this) );

	        valueText = new TextView(this.context);
			int tempint = overlayTransparencySeek.getProgress(); //0-255
			
			// For the default 140: 140 / 255 * 100 = 54.9, truncated to 54, shown as "54%".
			double tempdouble = (double) tempint / (double) 255 * 100; //calculates a value between 0 and 100
			int valueint = (int) tempdouble;
		    String value = String.valueOf(valueint);
		    valueText.setText( value+"%" );
			
	        valueText.setGravity(Gravity.CENTER);
	        // The pixel size is passed back as scaled pixels, so the label grows by the
	        // scaledDensity factor; at a scaledDensity of 2, a 14sp label measures 28px and is set
	        // to 28sp.
	        valueText.setTextSize(valueText.getTextSize() );

	        ow.addView( valueText );
            ow.addView(overlayTransparencySeek);

    		ow.addView(viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.choices_imageloc)));
    		
    		String overlayFile = "";
    		if (overlayFastEdit) {
    			overlayFile = settings.getString("fastedit_overlayimagess_locfile", "");
    		} else {
    			overlayFile = preferences.getString("sett_screenshot_overlayimagess_locfile", "");
    		}
    		
    		// Holds the overlay image path, prefilled with the stored path or empty.
    		overlayFileEdit = viewFactory.createEditText(this.context, overlayFile);
    		ow.addView( overlayFileEdit );

    		Button button = viewFactory.createButton(this.context);
    		button.setText( this.context.getResources().getString(R.string.general_browse) );
    		button.setOnClickListener( new SelectImageClickListener(this) );

    		// The same RelativeLayout.LayoutParams cast as in buildFolderPicker applies, with the
    		// clear button pinned right and browse left.
    		Button button2 = viewFactory.createRelativeButton(this.context);
    		button2.setText( this.context.getResources().getString(R.string.choices_clear) );
    		button2.setOnClickListener( new ClearTextClickListener2(this) );
    		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)button2.getLayoutParams();
    		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    		button2.setLayoutParams(layoutParams3);

    		RelativeLayout rl2 = viewFactory.createRelativeLayout(this.context);
			rl2.addView(button);
			rl2.addView(button2);
	        ow.addView(rl2);

            od.setView(ow);

            return od;

		} catch (Exception e) {
		}

		return od;
	}
	/**
	 * The location spinner, the file path field and the transparency bar are kept in fields, so
	 * their listeners and the caller can read them after the dialog is shown.
	 */
	Spinner overlayLocationSpinner;
	EditText overlayFileEdit;
	SeekBar overlayTransparencySeek;
	/**
	 * Starts empty, so it stays "" if no stored location matches and the spinner listener never
	 * fires.
	 */
	String overlayLocationValue = "";
	boolean overlayFastEdit = false;
	
	
	/**
	 * Color Switch dialog
	 * 
	 */
	public AlertDialog.Builder buildColorSwitchDialog(Context context, PreferenceStore settings) {

		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;
			
            // Localized labels, kept parallel to colorSwitchValues.
            colorSwitchNames = new String[] { 
					this.context.getResources().getString(R.string.choices_nothing),
					this.context.getResources().getString(R.string.choices_switchrg),
					this.context.getResources().getString(R.string.choices_switchgb),
					this.context.getResources().getString(R.string.choices_switchbr) };

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.screenshotadjustments_switchcolors) );

    		LinearLayout mylayout = new LinearLayout(this.context);
    		mylayout.setOrientation(LinearLayout.VERTICAL);

            Spinner spinner = viewFactory.createSpinner(this.context, colorSwitchNames);
            mylayout.addView(spinner);
            spinner.setOnItemSelectedListener( new SwitchColorsListener(this) );
            // The default "" matches colorSwitchValues[0], so with nothing stored the first entry,
            // "Nothing", is selected and colorSwitch stays "".
            for (int c=0; c<colorSwitchValues.length; c++) {
            	String stored = settings.getString("fastedit_switchcolors_temp", "");
            	if (colorSwitchValues[c].equals(stored)) { spinner.setSelection(c); colorSwitch = colorSwitchValues[c]; break; }
            }
            
            od.setView(mylayout);
            
            return od;

		} catch (Exception e) {
		}

		return od;
	}
	String[] colorSwitchNames = new String[] { "Nothing", "Switch red and green", "Switch green and blue", "Switch blue and red" };
	/**
	 * Stored values for the color swaps, index for index with colorSwitchNames; the empty string
	 * means no swap.
	 */
	String[] colorSwitchValues = new String[] { "", "r-g", "g-b", "b-r" };
	String colorSwitch = "";
	

	/**
	 * Only the orientation spinner and an explanatory text are shown; the chosen value is kept in
	 * combineOrientation.
	 */
	public AlertDialog.Builder buildCombineDialog(Context context, PreferenceStore settings) {

		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;

            combineNames = new String[] { 
					this.context.getResources().getString(R.string.screenshotadjustments_horizontal),
					this.context.getResources().getString(R.string.screenshotadjustments_vertical),
					this.context.getResources().getString(R.string.screenshotadjustments_diagonal),
					this.context.getResources().getString(R.string.screenshotadjustments_rectangle) };

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.general_combine) );

    		LinearLayout mylayout = new LinearLayout(this.context);
    		mylayout.setOrientation(LinearLayout.VERTICAL);

    		// Orientation
            mylayout.addView(viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.choices_combineorientation)));
            combineSpinner = viewFactory.createSpinner(this.context, combineNames);
            mylayout.addView(combineSpinner);
            combineSpinner.setOnItemSelectedListener( new OrientationSelectListener(this) );
            // The default "horizontal" matches index 0; a stored "diagonal" selects position 2.
            for (int c=0; c<combineValues.length; c++) {
            	String stored = settings.getString("fastedit_combine_orientation", "horizontal");
            	if (combineValues[c].equals(stored)) { combineSpinner.setSelection(c); combineOrientation = combineValues[c]; break; }
            }
    		
    		// Text
    		mylayout.addView(viewFactory.createTextView(this.context, this.context.getResources().getString(R.string.choices_imageswillbecombined)));                
            
            od.setView(mylayout);
            
            return od;

		} catch (Exception e) {
		}

		return od;
	}

	/**
	 * The text and the check box are both inside the scroll view, so a long text scrolls and the
	 * check box stays below it.
	 */
	public AlertDialog.Builder buildInfoDialog(Context context, String title, String text) {

		AlertDialog.Builder od = null;

		try {
			this.context = context;

			od = new AlertDialog.Builder(this.context);
			od.setTitle(title);
			
            LinearLayout mylayout = new LinearLayout(this.context);
            mylayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout mylayoutT = new LinearLayout(this.context);
            mylayoutT.setOrientation(LinearLayout.VERTICAL);
            
            // A ScrollView takes a single direct child, which is why the text and check box are
            // first grouped in mylayout.
            ScrollView textScroll = new ScrollView(this.context);
            
            TextView textView = new TextView(this.context);
            textView.setText(text);
            mylayout.addView(textView);
    		// Public and unchecked at first, so the caller reads its state when the dialog is
    		// closed.
    		dontShowCheck = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.general_dontshowagain), false);
    		mylayout.addView(dontShowCheck);
            
            textScroll.addView(mylayout);
            mylayoutT.addView(textScroll);

            od.setView(mylayoutT);

		} catch (Exception e) {
		}

		return od;
	}
	public CheckBox dontShowCheck;
	/**
	 * Set from the stored values when the mirror dialog is built; the check box listeners are
	 * given this factory, so they can reach these fields.
	 */
	boolean mirrorHorizontal = false;
	boolean mirrorVertical = false;

	public AlertDialog.Builder buildMirrorDialog(Context context, PreferenceStore settings) {

		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.general_mirror) );

			LinearLayout mylayout = new LinearLayout(this.context);
    		mylayout.setOrientation(LinearLayout.VERTICAL);

    		// The field and the check box read the same key separately, so both start from the
    		// same stored value.
    		mirrorHorizontal = settings.getBoolean("fastedit_mirror_horizontal_temp", false);
    		CheckBox checkBox = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.screenshotadjustments_horizontal), settings.getBoolean("fastedit_mirror_horizontal_temp", false));
            mylayout.addView(checkBox);
            checkBox.setOnCheckedChangeListener( new MirrorHorizontalListener(this) );
            
    		mirrorVertical = settings.getBoolean("fastedit_mirror_vertical_temp", false);
    		CheckBox checkBox2 = viewFactory.createCheckBox(this.context, this.context.getResources().getString(R.string.screenshotadjustments_vertical), settings.getBoolean("fastedit_mirror_vertical_temp", false));
            mylayout.addView(checkBox2);
            checkBox2.setOnCheckedChangeListener( new MirrorVerticalListener(this) );

            od.setView(mylayout);

		} catch (Exception e) {
		}

		return od;
	}
	

	/**
	 * File browser dialog
	 * 
	 */
	public AlertDialog.Builder buildSimpleFileBrowser(Context context, String title, String startdir) {

		// Like buildFileBrowser without the file name field and with no filter; rows are handled
		// by FileBrowserItemClickListener.
		AlertDialog.Builder od = null;

		try {
			this.context = context;
			// Cleared because the field is shared with buildFilteredFileBrowser.
			filterExtensions = null;
			startDir = startdir;

			od = new AlertDialog.Builder(this.context);
			od.setTitle(title);

			// LinearLayout which holds stuff for this dialog.
			browseLayout = new LinearLayout(this.context);
			browseLayout.setOrientation(LinearLayout.VERTICAL);

            browseHeader = new TextView(this.context);
			browseHeader.setId(1001);
			
			// Display folders and files for the current selected path (directory).
			browseList = new ListView(this.context);
			browseList.setCacheColorHint(0);
			browseList.setOnItemClickListener(new FileBrowserItemClickListener(this));
			browseLayout.addView(browseList);
			// Fills the list for startdir; browseList must already exist at this point, because
			// loadDirectory sets its adapter.
			loadDirectory(startDir);
			
			od.setView(browseLayout);

		} catch (Exception e) {
		}

		return od;
	}
	
	
	/**
	 * Rotate dialog
	 * 
	 */
	String[] rotateNames = new String[] { "Nothing", "-90 degrees", "90 degrees", "180 degrees" };
	/**
	 * Angles in degrees, index for index with rotateNames: 0 none, -90 for the left turn, 90 for
	 * the right turn, 180 for the half turn.
	 */
	int[] rotateValues = new int[] { 0, -90, 90, 180 };
	/**
	 * Starts at 0 and changes only when a stored angle matches or the spinner listener updates it.
	 */
	int rotate = 0;
	public AlertDialog.Builder buildRotateDialog(Context context, PreferenceStore settings) {

		AlertDialog.Builder od = null;

		try {
			this.context = context;
			this.settings = settings;

            rotateNames = new String[] { 
					this.context.getResources().getString(R.string.choices_nothing),
					this.context.getResources().getString(R.string.choices_90left),
					this.context.getResources().getString(R.string.choices_90right),
					this.context.getResources().getString(R.string.choices_180right) };

			od = new AlertDialog.Builder(this.context);
			od.setTitle( this.context.getResources().getString(R.string.general_rotate) );

            LinearLayout ll = new LinearLayout(this.context);
            ll.setOrientation(LinearLayout.VERTICAL);

            Spinner spinner = viewFactory.createSpinner(this.context, rotateNames);
            ll.addView(spinner);
            spinner.setOnItemSelectedListener( new RotateSpinnerListener(this) );
            // The stored angle is compared exactly, so a stored 90 selects position 2, the default
            // 0 selects position 0, and any other number leaves the spinner at position 0 with
            // rotate unchanged.
            for (int c=0; c<rotateValues.length; c++) {
            	int stored = settings.getInt("fastedit_rotate_temp", 0);
            	if (rotateValues[c]==stored) { spinner.setSelection(c); rotate = rotateValues[c]; break; }
            }
            
            od.setView(ll);

            return od;

		} catch (Exception e) {
		}

		return od;
	}
	
}
