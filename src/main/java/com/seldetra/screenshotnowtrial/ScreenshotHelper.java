/*
 * Static helpers for saving screenshots: resolving and creating the save folder, building unique
 * time-based file names, copying files, registering images with the media store, and measuring
 * text, display and image sizes. A counter is stored as a serialized Integer in five fixed files;
 * one file is read or bumped at a time, the highest value across all five is taken as a maximum,
 * and a status string lists the files below it. Most methods swallow exceptions and return a
 * default such as 0, an empty string or a partly built result.
 */
package com.seldetra.screenshotnowtrial;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;

/**
 * All members are static and the class holds no state.
 */
public final class ScreenshotHelper {

	/**
	 * Raises the text size one step from 1 until the text's bounds reach height or width,
	 * returning that first size that touches a limit, not the last that fits. If bounds first
	 * reach the height at size 18, 18 is returned; empty or null text gives 0.
	 */
	public static int findFittingTextSize(String text, int width, int height) {
		int size = 0;
		try {
	        Paint paint = new Paint();
	        while (text.length() > 0 && paint.measureText(text) < width) {
	            paint.setTextSize(++size);
	            Rect bounds = new Rect();
	            paint.getTextBounds(text, 0, text.length(), bounds);
	            if(bounds.height() >= height || bounds.width() >= width) {
	        		break;
	        	}
	        }
		} catch (Exception e) {}
        return size;
	}
	
	/**
	 * Inserts a row describing the file at path into the external images table and returns the new
	 * content Uri. If filling values fails partway, the values already set are still inserted; a
	 * failing insert propagates to the caller.
	 */
	public static Uri addToMediaStore(Context context, String path,
			String title, String description, long timeMillis) {
		ContentValues values = new ContentValues();
		try {
			// Only a ".png" ending, in any case, gives image/png; every other path is labelled
			// image/jpeg.
			String imageMimeType = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
			values.put(MediaStore.Images.ImageColumns.TITLE, title);
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
			values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
			// DATE_TAKEN keeps milliseconds while DATE_ADDED and DATE_MODIFIED take whole seconds,
			// so 1500999 ms is stored as 1500.
			values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeMillis / 1000);
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeMillis);
			values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeMillis / 1000);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, imageMimeType);
			values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

			File parentFile = (new File(path)).getParentFile();
			String parentString = parentFile.toString().toLowerCase();
			String parentName = parentFile.getName().toLowerCase();
			// Built from the lower-cased parent path, the id is the same for every file in one
			// folder.
			values.put(MediaStore.Images.ImageColumns.BUCKET_ID,
					parentString.hashCode());
			values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
					parentName);

			values.put(MediaStore.Images.ImageColumns.SIZE, new File(path)
					.length());
			values.put("_data", path);
		} catch (Exception e) {
		}

		return context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Returns a comma-separated list of the counter files whose value is below the highest of the
	 * five. With counts 5, 5, 3, 5 and 0, the maximum is 5 and the result is
	 * "dcim(3),ringtones(0)"; when all are equal it is "".
	 */
	public static String buildFolderStatus(Context context) {
		String number_status = "";
		try {
			PreferenceStore settings = new PreferenceStore(context);
			// The name is appended straight to the save location, so it relies on that path ending
			// in a slash, as the default does.
			String save_location_one = getSaveLocation(settings) + ".tmpsn";
			String save_location_two = Environment.getExternalStorageDirectory()
					+ "/screenshotnow/.tmpsn";
			String save_location_three = Environment
					.getExternalStorageDirectory() + "/DCIM/.dbsn";
			String save_location_four = Environment
					.getExternalStorageDirectory()
					+ "/Pictures/.datasn";
			String save_location_five = Environment
					.getExternalStorageDirectory() + "/Ringtones/.handlersn";

			// A missing or unreadable file reads as 0.
			int count_one = readCounter(save_location_one);
			int count_two = readCounter(save_location_two);
			int count_three = readCounter(save_location_three);
			int count_four = readCounter(save_location_four);
			int count_five = readCounter(save_location_five);

			// The maximum comes from a second read of the same five files.
			int max = getMaxCounter(context);

			if (count_one < max) {
				number_status = number_status + "savedfolder(" + count_one
						+ "),";
			}
			if (count_two < max) {
				number_status = number_status + "screenshotnow(" + count_two
						+ "),";
			}
			if (count_three < max) {
				number_status = number_status + "dcim(" + count_three + "),";
			}
			if (count_four < max) {
				number_status = number_status + "pictures(" + count_four + "),";
			}
			if (count_five < max) {
				number_status = number_status + "ringtones(" + count_five
						+ "),";
			}

			// Drops the trailing comma; an empty string is left unchanged.
			if (number_status.length() > 1) {
				number_status = number_status.substring(0,
						number_status.length() - 1);
			}

		} catch (Exception e) {
		}

		return number_status;
	}

	/**
	 * Returns the save folder from preferences, falling back to a fixed folder under external
	 * storage, and creates it when absent. A stored preference is used exactly as stored, with no
	 * slash added; on an exception whatever was read so far, possibly "", is returned.
	 */
	public static String getSaveLocation(PreferenceStore settings) {
		String save_locations = "";
		try {
			File save_loc_default = new File(
					Environment.getExternalStorageDirectory()
							+ "/screenshotnow/");
			String default_location = save_loc_default.getAbsolutePath();

			// check ending of the default location
			if (!default_location.endsWith("/")) {
				default_location = default_location + "/";
			}
			save_locations = settings.getString("key_generalsettings_saveloc",
					default_location);

			// check if exists, if not, create
			File sav_loc = new File(save_locations);
			if (!sav_loc.exists()) {
				// The mkdirs result is not checked; the path is returned whether or not the folder
				// now exists.
				sav_loc.mkdirs();
			}
		} catch (Exception e) {
		}

		return save_locations;
	}

	/**
	 * Expands placeholders in the configured name pattern with the current local time, bumps the
	 * stored incremental counter on every call, appends a number if that name is taken in
	 * final_location, and returns it with .jpg or .png. If the first block fails, the partly
	 * expanded name is returned with no suffix or extension.
	 */
	public static String buildFileName(PreferenceStore settings,
			String final_location) {
		String filename = settings.getString(
				"key_generalsettings_savefilename",
				"%year%_%month%_%day%_%hour%.%minute%.%second%");
		String unique_filename;
		try {

			Calendar now = Calendar.getInstance();
			// Each field is zero-padded to a fixed width, so 9 hours and 5 minutes turn
			// "%hour%.%minute%" into "09.05".
			filename = filename.replace("%year%",
					ImageUtils.padLeft("" + now.get(Calendar.YEAR), "0", 4));
			// Calendar months count from 0, so January (0) becomes "01".
			filename = filename.replace("%month%", ImageUtils.padLeft(""
					+ (now.get(Calendar.MONTH) + 1), "0", 2));
			filename = filename.replace("%day%",
					ImageUtils.padLeft("" + now.get(Calendar.DAY_OF_MONTH), "0",
							2));
			filename = filename.replace("%hour%",
					ImageUtils.padLeft("" + now.get(Calendar.HOUR_OF_DAY), "0",
							2));
			filename = filename.replace("%minute%",
					ImageUtils.padLeft("" + now.get(Calendar.MINUTE), "0", 2));
			filename = filename.replace("%second%", ImageUtils.padLeft(""
					+ now.get(Calendar.SECOND), "0", 2));
			filename = filename.replace("%dayofyear%", ImageUtils.padLeft(""
					+ now.get(Calendar.DAY_OF_YEAR), "0", 3));
			filename = filename.replace("%millisecond%", ImageUtils.padLeft(""
					+ now.get(Calendar.MILLISECOND), "0", 3));
			filename = filename.replace("%weekofyear%", ImageUtils.padLeft(""
					+ now.get(Calendar.WEEK_OF_YEAR), "0", 2));

			// read counter from saved settings
			int counter = settings.getInt("sett_incrementalcounter", 0);
			counter++;
			settings.putInt("sett_incrementalcounter", counter);
			filename = filename.replace("%incrementalcounter%", "" + counter);

			// add an extra int/counter to the filename, if the filename already
			// exists
			String extension = settings.getString("key_generalsettings_imageformat", "png").equals("jpg") ? ".jpg" : ".png";
			File new_file = new File(final_location + filename + extension);
			int count = 1;
			unique_filename = filename;
			while (new_file.exists()) {
				unique_filename = filename + "" + count;
				new_file = new File(final_location + unique_filename + extension);
				count++;
			}

		} catch (Exception e) {
			return filename;
		}

		// check if new filename for gfx required
		try {
			String image_format = settings.getString(
					"key_generalsettings_imageformat", "png");
			// Only the value "jpg" selects .jpg, matching the extension used in the existence
			// check above.
			if (image_format.equals("jpg")) {
				filename = unique_filename + ".jpg";
			} else {
				filename = unique_filename + ".png";
			}
		} catch (Exception e) {
			filename = unique_filename;
		}

		return filename;
	}

	/**
	 * Overwrites the file with a serialized Integer one above its current value, so 4 becomes 5
	 * and a missing file becomes 1. Write failures are ignored.
	 */
	public static void incrementCounterFile(String file) {
		int counter_past = readCounter(file);
		Integer counter = counter_past + 1;
		try {

			ObjectOutput output = new ObjectOutputStream(
					new FileOutputStream(file));
			output.writeObject(new Integer(counter));
			output.close();

		} catch (Exception e) {
			String exceptionError = "error2:" + e.getMessage();
		}
	}

	/**
	 * Replaces dst with a byte copy of src, read in 4 KB blocks, then flushes, syncs and closes
	 * both streams. Failures are swallowed, leaving dst deleted or partly written.
	 */
	public static void copyFile(String src, String dst) {
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			File srcFile = new File(src);
			File dstFile = new File(dst);
			if (dstFile.exists()) {
				dstFile.delete();
			}
			
			inputStream = new FileInputStream(srcFile);
	        outputStream = new FileOutputStream(dstFile);
	        byte[] buf = new byte[1024*4];
	        int len;
	        try {
	            // Copies until read returns -1 at end of stream.
	            while ((len = inputStream.read(buf))>=0) {
	                outputStream.write(buf, 0, len);
	            }
	        } finally {
	            try { outputStream.flush(); } catch (Exception e) {}
	            // sync forces the written bytes onto the storage device before the stream is
	            // closed.
	            try { outputStream.getFD().sync(); } catch (IOException e) { }
	            try { outputStream.close(); } catch (Exception e) {}
	            try { inputStream.close(); } catch (Exception e) {}
	        }

		} catch (Exception e) {
			// The source may be open when opening the destination fails
			try { if (inputStream != null) inputStream.close(); } catch (Exception e1) {}
		}
	}

	/**
	 * Reads one serialized Integer; a missing file, bad data or an object of another type leaves
	 * 0.
	 */
	private static int readCounter(String file) {
		Integer lastCounter = 0;
		try {

			ObjectInputStream input = new ObjectInputStream(
					new FileInputStream(new File(file)));
			lastCounter = (Integer) input.readObject();
			input.close();

		} catch (Exception e) {
			String exceptionError = "error1:" + e.getMessage();
		}
		return lastCounter;
	}

	/**
	 * Returns the highest of the five counters, or 0 if none is positive; counts 2, 7, 0, 7 and 3
	 * give 7.
	 */
	public static int getMaxCounter(Context context) {
		int max = 0;
		try {
			PreferenceStore settings = new PreferenceStore(context);
			String save_location_one = getSaveLocation(settings) + ".tmpsn";
			String save_location_two = Environment.getExternalStorageDirectory()
					+ "/screenshotnow/.tmpsn";
			String save_location_three = Environment
					.getExternalStorageDirectory() + "/DCIM/.dbsn";
			String save_location_four = Environment
					.getExternalStorageDirectory()
					+ "/Pictures/.datasn";
			String save_location_five = Environment
					.getExternalStorageDirectory() + "/Ringtones/.handlersn";

			int count_one = readCounter(save_location_one);
			int count_two = readCounter(save_location_two);
			int count_three = readCounter(save_location_three);
			int count_four = readCounter(save_location_four);
			int count_five = readCounter(save_location_five);

			// Starting from 0 means negative stored values never become the maximum.
			if (count_one > 0) {
				max = count_one;
			}
			if (count_two > max) {
				max = count_two;
			}
			if (count_three > max) {
				max = count_three;
			}
			if (count_four > max) {
				max = count_four;
			}
			if (count_five > max) {
				max = count_five;
			}

		} catch (Exception e) {
		}
		return max;
	}

	/**
	 * Returns the absolute path of the most recently modified .png, .jpg or .jpeg file, or "" if
	 * none matches or the folder can't be listed. Matching is case sensitive, so "A.PNG" is
	 * skipped.
	 */
	public static String getFirstImagePath(String directory_path) {
		String lastpath = "";
		try {

			File folder = new File(directory_path);
			File[] folderfiles = folder.listFiles();
			Arrays.sort(folderfiles, new FileModifiedComparator());

			if (folderfiles.length > 0) {
				for (int i = 0; i < folderfiles.length; i++) {
					if (folderfiles[i].getName().endsWith(".png")
							|| folderfiles[i].getName().endsWith(".jpg")
							|| folderfiles[i].getName().endsWith(".jpeg")) {
						lastpath = folderfiles[i].getAbsolutePath();
						break;
					}
				}
			}

		} catch (Exception e) {
		}
		return lastpath;
	}

	/**
	 * Returns the temp subfolder of the save location, ending in a slash, and creates it if
	 * absent.
	 */
	public static String getTempDir(PreferenceStore settings) {
		String save_locations = getSaveLocation(settings) + "temp/";
		// check if exists, if not, create
		File sav_loc = new File(save_locations);
		if (!sav_loc.exists()) {
			sav_loc.mkdirs();
		}
		return save_locations;
	}
	
	/**
	 * Returns {width, height} of the default display, trying three sources in turn: raw size by
	 * reflection, then getSize, then the older getWidth and getHeight. A later source is used only
	 * when the earlier one left either side below 10.
	 */
	public static int[] getDisplaySize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int current_width = 0;
		int current_height = 0;

		try {
			// Both methods are looked up before either is invoked, so any failure leaves at least
			// one side at 0, which triggers the next fallback.
			Method mGetRawW = Display.class.getMethod("getRawWidth");
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			current_width = (Integer) mGetRawW.invoke(display);
			current_height = (Integer) mGetRawH.invoke(display);
		} catch (Exception e) {
		}
		// getSize exists only from API 13, so older versions skip straight to the last fallback.
		if(Build.VERSION.SDK_INT>=13) {
			if(current_width<10 || current_height<10) {
				try {
					Point size = new Point();
					display.getSize(size);
					current_width = size.x;
					current_height = size.y;
				} catch (Exception e) {}
			}
		}

		if(current_width<10 || current_height<10) {
			try {
				current_width = display.getWidth();
				current_height = display.getHeight();
			} catch (Exception e) {}
		}
		
		return new int[] { current_width, current_height };
	}
	
	/**
	 * With inJustDecodeBounds only the header is read, giving {width, height} without decoding
	 * pixels. A file that can't be opened gives {0, 0}, and undecodable data gives -1 for both.
	 */
	public static int[] getImageDimensions(String image_path) {
		int width = 0;
		int height = 0;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream input = new FileInputStream(new File(image_path));
			BitmapFactory.decodeStream(input, null, options);
			width = options.outWidth;
			height = options.outHeight;
			input.close();
		} catch (Exception e) {}
		return new int[] { width, height };
	}
}
