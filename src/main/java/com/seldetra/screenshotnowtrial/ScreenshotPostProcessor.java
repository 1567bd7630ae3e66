/*
 * Turns a screenshot file into its final saved image and chooses which capture routine produces
 * that file. saveAdjustedScreenshot reads the adjustment settings from PreferenceStore and loads
 * the file. It then passes the bitmap through swapColorChannels, transformBitmap, addTextOverlay
 * and, when enabled, overlayImage in that order, and overwrites the file. runCaptureMethod maps a
 * "methodN" name to a strategy name, trying a "root" strategy first when the preference allows it
 * and falling back to the matching "noroot" one. runCaptureStrategy deletes any old target file
 * and runs one strategy. It reports "ok" only if the file exists afterwards. The processing steps
 * catch their own exceptions and return a bitmap instead of throwing.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.TextView;

import com.androidscreenshotapp.app.NativeScreenshoter;
import com.valvolio.screenshot.main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.InvalidParameterException;
import java.util.Calendar;

/**
 * Handles post-capture image processing (text overlays, color adjustments,
 * bitmap transformations) and dispatches to the various screen capture methods.
 */
public final class ScreenshotPostProcessor {

    /** Adds multiple lines of text on the given position on the bitmap */
    public static Bitmap addTextOverlay(Context context, PreferenceStore prefs, Bitmap bitmap, String position,
                                         boolean includeAndroidVersion, boolean includeWifiIp, boolean includeDateTime,
                                         boolean includeDeviceInfo, String customText) {
        // Declared outside the try so that the catch block can still close the file if a later
        // step throws.
        RandomAccessFile r = null;
        try {
            // With nothing to draw, the input is returned untouched. A null customText throws
            // here, and the catch returns the input bitmap unchanged.
            if (!includeAndroidVersion && !includeWifiIp && !includeDateTime && !includeDeviceInfo && customText.equals("")) {
                return bitmap;
            }

            String dataDir = ScreenshotHelper.getTempDir(prefs);
            // "temp.dat" is appended directly to the directory string, with no separator added, so
            // the directory string must already end with one.
            String tempPath = new StringBuilder(String.valueOf(dataDir)).append("temp.dat").toString();

            // copy the pixels through a file-backed buffer into a new mutable bitmap
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            r = new RandomAccessFile(new File(tempPath), "rw");
            FileChannel rc = r.getChannel();
            // Maps four bytes per pixel, the ARGB_8888 size, for example 1080 × 1920 × 4 =
            // 8,294,400 bytes. Mapping a READ_WRITE region past the end of the file grows the file
            // to that size.
            MappedByteBuffer mbb = rc.map(FileChannel.MapMode.READ_WRITE, 0, w * h * 4);

            // The source pixels are written into the mapped buffer starting at its current
            // position, which is 0 on a fresh mapping.
            bitmap.copyPixelsToBuffer(mbb);
            // The original pixels are freed before the copy is allocated, so at this moment the
            // mapped file holds the only copy. Callers must not use the bitmap they passed in
            // after this call.
            bitmap.recycle();

            // A bitmap created this way is mutable, which the Canvas built below needs in order to
            // draw on it.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // copyPixelsToBuffer left the position at the end of the data, so it is rewound before
            // the pixels are read back.
            mbb.position(0);
            bitmap.copyPixelsFromBuffer(mbb);
            // The mapping stays usable after its channel and file are closed, but every read from
            // it has already happened by this point.
            rc.close();
            r.close();

            // Sampled before any drawing, so the box and text colors are chosen from the
            // screenshot alone and not from the overlay.
            int averageColor = ScreenUtils.averageColor(bitmap);
            Canvas canvas = new Canvas(bitmap);
            // Rows are added in a fixed order: Android version, Wi-Fi, date and time, device
            // details, custom text. Each row ends in "\n".
            String bodytxt = "";

            if (includeAndroidVersion) {
                // Produces a row such as "13 (SDK 33)".
                bodytxt += new StringBuilder(String.valueOf("")).append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")").append("\n").toString();
            }

            if (includeWifiIp) {
                // When Wi-Fi is connected but getWifiAddress returns null, the row shows the
                // general_noip string. When Wi-Fi is not connected, it shows "No".
                if (ImageUtils.isWifiConnected(context)) {
                    String ipAddress = context.getResources().getString(R.string.general_noip);
                    if (ImageUtils.getWifiAddress(context) != null) {
                        ipAddress = ImageUtils.getWifiAddress(context).getHostAddress();
                    }
                    bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(context.getResources().getString(R.string.general_wifi)).append(": ").append(ipAddress).append("\n").toString();
                } else {
                    bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(context.getResources().getString(R.string.general_wifi)).append(": No").append("\n").toString();
                }
            }

            if (includeDateTime) {
                Calendar c = Calendar.getInstance();
                // Calendar months start at 0, hence the +1. No field is zero-padded, so 9 hours 5
                // minutes 3 seconds prints as "9:5:3".
                bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(c.get(Calendar.YEAR)).append("-").append(c.get(Calendar.MONTH) + 1).append("-").append(c.get(Calendar.DAY_OF_MONTH)).append(" ").append(c.get(Calendar.HOUR_OF_DAY)).append(":").append(c.get(Calendar.MINUTE)).append(":").append(c.get(Calendar.SECOND)).append("\n").toString();
            }

            if (includeDeviceInfo) {
                // Only the first two entries of the returned array are used, joined by "x" on the
                // second device row.
                int[] displaySize = ScreenshotHelper.getDisplaySize(context);
                bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(android.os.Build.MODEL).append(" (").append(android.os.Build.MANUFACTURER).append("/").append(android.os.Build.DEVICE).append(")").append("\n").toString();
                bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(displaySize[0]).append("x").append(displaySize[1]).append(" - ").append(android.os.Build.DISPLAY).append("\n").toString();
                // This row keeps a space before its newline, which adds to the measured width of
                // that row.
                bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(android.os.Build.CPU_ABI).append(" - ").append(android.os.Build.BOARD).append(" ").append("\n").toString();
            }

            if (!customText.equals("")) {
                // Custom text may itself contain newlines, and the split below turns each of them
                // into a separate drawn row.
                bodytxt = new StringBuilder(String.valueOf(bodytxt)).append(customText).append("\n").toString();
            }

            if (bodytxt.length() > 0) {
                // Drops the final "\n" so that the text ends on the last real row.
                bodytxt = bodytxt.substring(0, bodytxt.length() - 1);
            }
            // Each array entry becomes one drawn row.
            String[] listtxt = bodytxt.split("\n");

            // Style text
            Paint mTextPaint = new Paint();
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setAntiAlias(true);
            mTextPaint.setDither(true);
            mTextPaint.setTypeface(Typeface.SANS_SERIF);

            // The text size is taken from a default TextView, so the overlay uses the device's
            // default text size in pixels. If that fails, the Paint keeps its own default size.
            try {
                TextView tView = new TextView(context);
                float textSizeOnDevice = tView.getTextSize();
                mTextPaint.setTextSize(textSizeOnDevice);
            } catch (Exception ex) {}

            Paint mSquarePaint = new Paint();

            // dark box with white text if the image is closer to white, else light box with black text
            if (ScreenUtils.colorDistance(averageColor, 0xff000000) > ScreenUtils.colorDistance(averageColor, 0xffffffff)) {
                // The alpha byte 0xb4 is 180 of 255, so the box stays partly see-through while the
                // text is fully opaque.
                mSquarePaint.setColor(0xb4000000);
                mTextPaint.setColor(0xffffffff);
            } else {
                mSquarePaint.setColor(0xb4ffffff);
                mTextPaint.setColor(0xff000000);
            }

            // Every row is laid out with the widest width and tallest height found across all
            // rows, so rows line up in a uniform grid.
            float maxTxtWidth = 0;
            float maxTxtHeight = 0;

            float startX = 10;
            float startY = 10;

            for (int iii = 0; iii < listtxt.length; iii++) {
                Rect bounds = new Rect();
                mTextPaint.getTextBounds(listtxt[iii], 0, listtxt[iii].length(), bounds);
                if (bounds.width() > maxTxtWidth) {
                    maxTxtWidth = bounds.width();
                }
                if (bounds.height() > maxTxtHeight) {
                    maxTxtHeight = bounds.height();
                }
            }

            // Adds a 4 px gap between rows. For example, a tallest row of 30 gives a rowHeight of
            // 34, and three rows give a textHeight of 102.
            float rowHeight = maxTxtHeight + 4;

            float rightAlignedX = 0;
            float textHeight = listtxt.length * rowHeight;

            // Edge positions keep a 10 px margin. For example, a 1080 px wide bitmap with a 300 px
            // widest row gives startX = 1080 − 300 − 10 = 770. Any position string not matched
            // here keeps the top-left default.
            if (position.equals("rightbottom")) {
                rightAlignedX = bitmap.getWidth() - (maxTxtWidth) - 10;
                startY = bitmap.getHeight() - textHeight - 10;
                startX = rightAlignedX;
            } else if (position.equals("leftbottom")) {
                startY = bitmap.getHeight() - textHeight - 10;
            } else if (position.equals("righttop")) {
                rightAlignedX = bitmap.getWidth() - (maxTxtWidth) - 10;
                startX = rightAlignedX;
            } else if (position.equals("lefttop")) {
                // keeps the default top left position
            } else if (position.equals("center")) {
                // getWidth() / 2 is integer division, so an odd width loses half a pixel before
                // the float subtraction.
                startX = bitmap.getWidth() / 2 - maxTxtWidth / 2;
                startY = bitmap.getHeight() / 2 - textHeight / 2;
            }

            // The box extends 5 px beyond the text block on every side and has 5 px rounded
            // corners.
            canvas.drawRoundRect(new RectF(startX - 5, startY - 5, startX + maxTxtWidth + 5, startY + textHeight + 5), 5, 5, mSquarePaint);

            for (int iii = 0; iii < listtxt.length; iii++) {
                // drawText places the baseline at y, so adding maxTxtHeight puts each row's text
                // inside its slot instead of above it.
                canvas.drawText(listtxt[iii], startX, startY + maxTxtHeight, mTextPaint);
                startY += rowHeight;
            }

            return bitmap;
        } catch (Exception ex) {
            new StringBuilder("Error: ").append(ex.getMessage());
            // closing the file closes its channel too
            try {
                if (r != null) r.close();
            } catch (Exception e) {}
        }
        return bitmap;
    }

    /**
     * Transforms the given bitmap by rotating, mirroring, and cropping.
     * @param cropParams int[4]: {crop_x, crop_y, crop_width, crop_height}
     */
    public static Bitmap transformBitmap(Bitmap bitmap, int rotateDegrees, boolean mirrorHorizontal, boolean mirrorVertical,
                                          boolean shouldCrop, int[] cropParams) {
        // When no transform is requested, the same instance is returned and nothing is allocated.
        if (rotateDegrees != 0 || mirrorHorizontal || mirrorVertical || shouldCrop) {
            try {
                Matrix matrix = new Matrix();
                if (rotateDegrees != 0) {
                    // With a matrix, createBitmap shifts the result so the rotated image fits in
                    // full. A 90° turn of a 1080 × 1920 image gives 1920 × 1080.
                    matrix.postRotate(rotateDegrees);
                }
                if (mirrorHorizontal && mirrorVertical) {
                    // preScale puts the mirror ahead of the rotation in the matrix, so points are
                    // flipped first and then rotated.
                    matrix.preScale(-1.0f, -1.0f);
                } else if (mirrorHorizontal) {
                    matrix.preScale(-1.0f, 1.0f);
                } else if (mirrorVertical) {
                    matrix.preScale(1.0f, -1.0f);
                }
                if (shouldCrop) {
                    // The crop rectangle {x, y, width, height} is taken in source coordinates
                    // before the matrix is applied. For example, {100, 200, 500, 400} cuts a 500 ×
                    // 400 region at (100, 200), then rotates or mirrors it. A rectangle outside
                    // the source makes createBitmap throw, and the catch returns the untransformed
                    // bitmap.
                    bitmap = Bitmap.createBitmap(bitmap, cropParams[0], cropParams[1], cropParams[2], cropParams[3], matrix, true);
                } else {
                    // Passing true filters the pixels while scaling or rotating, which smooths
                    // non-right-angle rotations.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                return bitmap;
            } catch (Exception ex) {
                return bitmap;
            }
        }
        return bitmap;
    }

    /**
     * Swaps color channels in the given bitmap.
     * @param swapMode one of: "r-g", "g-b", "b-r"
     */
    public static Bitmap swapColorChannels(Bitmap bitmap, String swapMode) {
        try {
            // An empty mode leaves the bitmap alone. A non-empty mode that matches none of the
            // three names still rebuilds the bitmap, with its channels unchanged.
            if (!swapMode.equals("")) {
                int[] allpixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                // A stride equal to the width packs the rows one after another with no padding.
                bitmap.getPixels(allpixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                for (int i = allpixels.length - 1; i >= 0; --i) {
                    // Unpacks one ARGB pixel. For example, 0xff336699 gives a = 0xff, r = 0x33, g
                    // = 0x66, b = 0x99, and "r-g" repacks it as 0xff663399.
                    int a = (allpixels[i] >> 24) & 0xff;
                    int r = (allpixels[i] >> 16) & 0xff;
                    int g = (allpixels[i] >> 8) & 0xff;
                    int b = (allpixels[i] >> 0) & 0xff;
                    if (swapMode.equals("r-g")) {
                        int another = r;
                        r = g;
                        g = another;
                    } else if (swapMode.equals("g-b")) {
                        int another = g;
                        g = b;
                        b = another;
                    } else if (swapMode.equals("b-r")) {
                        int another = b;
                        b = r;
                        r = another;
                    }
                    allpixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
                }

                // The result is a new ARGB_8888 bitmap built from the array. The bitmap passed in
                // is not recycled here.
                bitmap = Bitmap.createBitmap(allpixels, 0, bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
        } catch (Exception ex) {
            return bitmap;
        }
        return bitmap;
    }

    /** Overlays an image on the given position on the bitmap */
    public static Bitmap overlayImage(Bitmap bitmap, String position, String filePath, int alpha) {
        try {
            File filepath = new File(filePath);
            // If the overlay file is missing, the input bitmap comes back unchanged.
            if (filepath.exists()) {
                // A copy in the input's config is drawn first, so the overlay goes onto a new
                // bitmap and the input itself is never drawn on.
                Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Canvas canvas = new Canvas(bmOverlay);
                canvas.drawBitmap(bitmap, 0, 0, null);

                Bitmap loader = ImageUtils.loadScaledBitmap(filePath, bitmap.getWidth(), bitmap.getHeight(), true);
                if (loader != null) {
                    Paint mSquarePaint = new Paint();
                    // Alpha runs from 0 (invisible) to 255 (opaque). saveAdjustedScreenshot passes
                    // 140 by default.
                    mSquarePaint.setAlpha(alpha);

                    // The overlay sits flush against the chosen corner, with no margin. Any
                    // position other than the four corner names centers it, unlike addTextOverlay,
                    // which falls back to the top left.
                    if (position.equals("rightbottom")) {
                        canvas.drawBitmap(loader, bitmap.getWidth() - loader.getWidth(), bitmap.getHeight() - loader.getHeight(), mSquarePaint);
                    } else if (position.equals("leftbottom")) {
                        canvas.drawBitmap(loader, 0, bitmap.getHeight() - loader.getHeight(), mSquarePaint);
                    } else if (position.equals("righttop")) {
                        canvas.drawBitmap(loader, bitmap.getWidth() - loader.getWidth(), 0, mSquarePaint);
                    } else if (position.equals("lefttop")) {
                        canvas.drawBitmap(loader, 0, 0, mSquarePaint);
                    } else {
                        canvas.drawBitmap(loader, (bitmap.getWidth() / 2) - (loader.getWidth() / 2), (bitmap.getHeight() / 2) - (loader.getHeight() / 2), mSquarePaint);
                    }
                    // Returns the new composite bitmap. If loading the overlay image gives null,
                    // the input is returned instead.
                    return bmOverlay;
                }
            }
        } catch (Exception ex) {
            return bitmap;
        }
        return bitmap;
    }

    /**
     * Reads a screenshot file, applies all configured adjustments,
     * and saves the result back to the same path.
     */
    public static void saveAdjustedScreenshot(Context context, PreferenceStore prefs, String filepathname) {
        Bitmap bitmap = null;

        try {
            String sett_screenshotadjustments_switchcolors = prefs.getString("key_screenshotadjustments_switchcolors", "");
            String sett_screenshotadjustments_rotate = prefs.getString("key_screenshotadjustments_rotate", "0");
            int intsett_screenshotadjustments_rotate = 0;
            try {
                // A rotate value that is not numeric leaves the rotation at 0.
                intsett_screenshotadjustments_rotate = Integer.parseInt(sett_screenshotadjustments_rotate);
            } catch (Exception e) { }
            String sett_screenshotadjustments_mirror = prefs.getString("key_screenshotadjustments_mirror", "");
            boolean is_sett_screenshotadjustments_mirror_horizontal = false;
            boolean is_sett_screenshotadjustments_mirror_vertical = false;
            // Uses contains, so a value that holds both words turns on both mirrors, and
            // transformBitmap then flips both axes.
            if (sett_screenshotadjustments_mirror.contains("horizontal")) is_sett_screenshotadjustments_mirror_horizontal = true;
            if (sett_screenshotadjustments_mirror.contains("vertical")) is_sett_screenshotadjustments_mirror_vertical = true;

            boolean sett_screenshot_text_androidversion = prefs.getBoolean("sett_screenshot_text_androidversion", false);
            boolean sett_screenshot_text_wifiip = prefs.getBoolean("sett_screenshot_text_wifiip", false);
            boolean sett_screenshot_text_datetime = prefs.getBoolean("sett_screenshot_text_datetime", false);
            boolean sett_screenshot_text_generaldeviceinformation = prefs.getBoolean("sett_screenshot_text_generaldeviceinformation", false);
            String sett_screenshot_text_customtxt = prefs.getString("sett_screenshot_text_customtxt", "");
            String sett_screenshot_text_sett_location = prefs.getString("sett_screenshot_text_sett_location", "rightbottom");

            boolean sett_screenshot_crop_enable = prefs.getBoolean("sett_screenshot_crop_enable", false);
            int sett_screenshot_crop_x = prefs.getInt("sett_screenshot_crop_x", 0);
            int sett_screenshot_crop_y = prefs.getInt("sett_screenshot_crop_y", 0);
            int sett_screenshot_crop_width = prefs.getInt("sett_screenshot_crop_width", 0);
            int sett_screenshot_crop_height = prefs.getInt("sett_screenshot_crop_height", 0);

            boolean sett_screenshot_overlayimagess_enable = prefs.getBoolean("sett_screenshot_overlayimagess_enable", false);
            String sett_screenshot_overlayimagess_location = prefs.getString("sett_screenshot_overlayimagess_location", "rightbottom");
            String sett_screenshot_overlayimagess_locfile = prefs.getString("sett_screenshot_overlayimagess_locfile", "");
            // This value is passed to overlayImage as its Paint alpha, from 0 to 255.
            int sett_screenshot_overlayimagess_transp = prefs.getInt("sett_screenshot_overlayimagess_transp", 140);

            bitmap = ImageUtils.loadBitmap(filepathname);

            // The order matters. Color and geometry change first, so the text added next is not
            // rotated, mirrored or cropped, and the image overlay is drawn last, on top of the
            // text.
            bitmap = swapColorChannels(bitmap, sett_screenshotadjustments_switchcolors);
            bitmap = transformBitmap(bitmap, intsett_screenshotadjustments_rotate,
                    is_sett_screenshotadjustments_mirror_horizontal, is_sett_screenshotadjustments_mirror_vertical,
                    sett_screenshot_crop_enable, new int[]{sett_screenshot_crop_x, sett_screenshot_crop_y, sett_screenshot_crop_width, sett_screenshot_crop_height});
            bitmap = addTextOverlay(context, prefs, bitmap,
                    sett_screenshot_text_sett_location,
                    sett_screenshot_text_androidversion,
                    sett_screenshot_text_wifiip,
                    sett_screenshot_text_datetime,
                    sett_screenshot_text_generaldeviceinformation,
                    sett_screenshot_text_customtxt);
            if (sett_screenshot_overlayimagess_enable) {
                bitmap = overlayImage(bitmap, sett_screenshot_overlayimagess_location,
                        sett_screenshot_overlayimagess_locfile, sett_screenshot_overlayimagess_transp);
            }

        } catch (Exception ex) {
            // If reading settings, loading or processing fails, nothing is written, and the file
            // stays as it was captured.
            return;
        }

        try {
            // The file at the same path is overwritten, as JPEG for a ".jpg" name and as PNG
            // otherwise, like ScreenUtils. PNG ignores the quality value of 100.
            FileOutputStream fOut = new FileOutputStream(filepathname, false);
            // The name is lowercased, so ".JPG" also selects JPEG, while ".jpeg" does not end in
            // ".jpg" and is written as PNG.
            bitmap.compress(filepathname.toLowerCase().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception ex) { }

        try {
            // A null bitmap or a failed recycle is ignored, because the file has already been
            // written or skipped by now.
            bitmap.recycle();
        } catch (Exception ex) { }
    }

    /**
     * Executes a screenshot capture using the specified method.
     * Returns a String array: [0] = "ok"/"err", [1] = error message, [2] = extra info.
     */
    public static String[] runCaptureMethod(Context context, String captureMethod, String folder, String filename, String fileExtension) {
        String[] return_array = {};
        PreferenceStore prefs = new PreferenceStore(context);
        // Root strategies are allowed unless this preference has been turned off.
        boolean sett_triggermethods_userootpossible = prefs.getBoolean("key_triggermethods_userootpossible", true);
        // method1, method5 and method10 have only a noroot strategy, so the root preference has no
        // effect on them.
        if (captureMethod.equals("method1")) {
            return_array = runCaptureStrategy(context, "noroot1", folder, filename, fileExtension);
        } else if (captureMethod.equals("method2")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root2", folder, filename, fileExtension);
                // A root success returns at once. Otherwise the noroot result below replaces this
                // array, so the root attempt's error message is not returned.
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot2", folder, filename, fileExtension);
        } else if (captureMethod.equals("method3")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root3", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot3", folder, filename, fileExtension);
        } else if (captureMethod.equals("method4")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root4", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot4", folder, filename, fileExtension);
        } else if (captureMethod.equals("method5")) {
            return_array = runCaptureStrategy(context, "noroot5", folder, filename, fileExtension);
        } else if (captureMethod.equals("method6")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root6", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot6", folder, filename, fileExtension);
        } else if (captureMethod.equals("method7")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root7", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot7", folder, filename, fileExtension);
        } else if (captureMethod.equals("method8")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root8", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot8", folder, filename, fileExtension);
        } else if (captureMethod.equals("method9")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root9", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot9", folder, filename, fileExtension);
        } else if (captureMethod.equals("method10")) {
            return_array = runCaptureStrategy(context, "noroot10", folder, filename, fileExtension);
        } else if (captureMethod.equals("method11")) {
            if (sett_triggermethods_userootpossible) {
                return_array = runCaptureStrategy(context, "root11", folder, filename, fileExtension);
                if (return_array.length > 0 && return_array[0].equals("ok")) return return_array;
            }
            return_array = runCaptureStrategy(context, "noroot11", folder, filename, fileExtension);
        } else {
            // Any other name goes straight to runCaptureStrategy, so a caller can ask for "root3"
            // directly. An unknown name matches no branch there, and because the old file was
            // deleted first, the result is "err" with the file-not-created messages.
            return_array = runCaptureStrategy(context, captureMethod, folder, filename, fileExtension);
        }
        return return_array;
    }

    /**
     * Internal dispatch for individual capture strategies.
     * Returns [status ("ok"/"err"), errorMessage, extraInfo].
     */
    private static String[] runCaptureStrategy(Context context, String method, String folder, String filename, String fileExtension) {
        // Starts as success, and each branch sets it to false when its work throws an Exception or
        // an Error.
        boolean mok = true;
        String msgg = "";
        String msgg2 = "";

        // folder and filename are joined with no separator, so folder must end with one.
        File savefiles = new File(folder + filename);
        if (savefiles.exists()) {
            // Deleting any earlier file first means the existence check at the end only passes for
            // a file written by this call.
            savefiles.delete();
        }

        if (method.equals("noroot1")) {
            try {
                CaptureSettings info = new CaptureSettings();
                info.context = context;
                info.format = fileExtension;

                // These are static fields, so the data directory and library path set here are
                // shared with every other user of CaptureSettings.
                CaptureSettings.dataDir = info.context.getFilesDir().getAbsolutePath();
                CaptureSettings.libPath = CaptureSettings.dataDir + File.separator + "libhellojni";
                File libFile = new File(CaptureSettings.libPath);
                // The library is extracted and made executable only when the file is absent, and
                // later calls reuse it. The chmod process is waited for before it is destroyed.
                if (!libFile.isFile()) {
                    AssetExtractor.copyRawResource(info.context, R.raw.libhellojni, CaptureSettings.libPath);
                    Process proc = null;
                    try {
                        proc = Runtime.getRuntime().exec("chmod 770 " + CaptureSettings.libPath);
                    } catch (Exception ex) {}
                    try {
                        proc.waitFor();
                    } catch (Exception ex) {}
                    try {
                        proc.destroy();
                    } catch (Exception ex) {}
                }

                // The library must be loaded from the extracted path before any NativeScreenshoter
                // call below.
                NativeScreenshoter.loadLibrary(CaptureSettings.libPath);

                String screenInfo = "";
                try {
                    // If this call throws, the exception is swallowed and screenInfo stays empty,
                    // which leads to the "No valid data." path.
                    screenInfo = NativeScreenshoter.stringFromJNI();
                } catch (Exception ex) {
                    new StringBuilder("Native function, ").append(ex.getMessage());
                } catch (Error ex) {
                    new StringBuilder("Native function, ").append(ex.getMessage());
                }
                String rootRequiredNote = "";
                // The native side must report exactly three space-separated integers: width,
                // height, bits per pixel. Any other reply, including the empty default, takes the "No valid
                // data." path.
                String[] ints = screenInfo.split(" ");
                if (ints.length == 3) {
                    // store info object
                    ImageBuffer screenshotInfo = new ImageBuffer();
                    // A part that is not an integer makes parseInt throw, and the outer catch
                    // turns that into an "err" result.
                    screenshotInfo.width = Integer.parseInt(ints[0]);
                    screenshotInfo.height = Integer.parseInt(ints[1]);
                    screenshotInfo.bitsPerPixel = Integer.parseInt(ints[2]);

                    byte[] b = null;
                    try {
                        b = NativeScreenshoter.getScreenshotBuffer();
                    } catch (Exception ex) {
                        throw new Exception(new StringBuilder("Native function, ").append(ex.getMessage()).toString(), ex);
                    } catch (Error ex) {
                        throw new Exception(new StringBuilder("Native function, ").append(ex.getMessage()).toString(), ex);
                    }

                    // For example, 1080 × 1920 × 32 / 8 =
                    // 8,294,400 bytes.
                    int lenBytes = screenshotInfo.width * screenshotInfo.height * screenshotInfo.bitsPerPixel / 8;
                    ByteBuffer byteBuffer = ByteBuffer.allocate(lenBytes);
                    // put throws if the native array holds fewer than lenBytes bytes, and the
                    // outer catch reports that as a failure.
                    byteBuffer.put(b, 0, lenBytes);
                    byteBuffer.position(0);
                    screenshotInfo.buffer = byteBuffer;

                    String savepath = "";
                    savepath = folder + filename;
                    // A missing, empty or zero-sized buffer, or a non-positive width or height,
                    // throws an exception with no message, so the returned detail string is null.
                    if (screenshotInfo.buffer == null || screenshotInfo.buffer.capacity() == 0 || screenshotInfo.buffer.limit() == 0 || screenshotInfo.width <= 0 || screenshotInfo.height <= 0) {
                        throw new IllegalArgumentException();
                    }

                    if (savepath == null || savepath.length() == 0) {
                        throw new IllegalArgumentException();
                    }

                    Bitmap.Config colorConf = Bitmap.Config.ARGB_8888;
                    // Only 16 selects RGB_565. Every other bitsPerPixel value is read as ARGB_8888, four
                    // bytes per pixel.
                    switch(screenshotInfo.bitsPerPixel)
                    {
                        case 16:
                            colorConf = Bitmap.Config.RGB_565;
                            break;
                        case 32:
                            colorConf = Bitmap.Config.ARGB_8888;
                            break;
                        default:
                            colorConf = Bitmap.Config.ARGB_8888;
                            break;
                    }
                    Bitmap bitmap_id = null;
                    bitmap_id = Bitmap.createBitmap(screenshotInfo.width, screenshotInfo.height, colorConf);
                    // The buffer must hold enough bytes for the chosen config: width × height × 2
                    // for RGB_565, or × 4 for ARGB_8888.
                    bitmap_id.copyPixelsFromBuffer(screenshotInfo.buffer);

                    FileOutputStream outputStream;
                    try {
                        outputStream = new FileOutputStream(savepath);
                    } catch (FileNotFoundException e) {
                        // Turns the checked exception into an unchecked one with no message, which
                        // the outer catch still records as a failure.
                        throw new InvalidParameterException();
                    }

                    // Only the exact lowercase string "jpg" selects JPEG. Any other extension is
                    // written as PNG.
                    if (info.format.equals("jpg")) {
                        bitmap_id.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } else {
                        bitmap_id.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, outputStream);
                    }
                    try {
                        outputStream.flush();
                    } catch (Exception ex) {}
                    try {
                        outputStream.close();
                    } catch (Exception ex) {}
                } else {
                    try {
                        // A reply of 1 adds " R." to the failure message, so the message shows
                        // that root was reported as required.
                        if (NativeScreenshoter.isRootRequired() == 1) {
                            rootRequiredNote = " R.";
                        }
                    } catch (Exception ex) {
                        new StringBuilder("Native function, ").append(ex.getMessage());
                    } catch (Error ex) {
                        new StringBuilder("Native function, ").append(ex.getMessage());
                    }
                    throw new Exception("No valid data." + rootRequiredNote);
                }
            } catch (Exception ex) {
                mok = false;
                // The exception message becomes the detail string and can be null.
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot2")) {
            try {
                WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                FramebufferCapture mFramebufferCapture = new FramebufferCapture();
                // The root and noroot variants of each strategy here differ only in the boolean
                // passed as the second argument.
                mFramebufferCapture.captureScreen(mWindowManager.getDefaultDisplay(), false, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root2")) {
            try {
                WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                FramebufferCapture mFramebufferCapture = new FramebufferCapture();
                mFramebufferCapture.captureScreen(mWindowManager.getDefaultDisplay(), true, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot3")) {
            try {
                ScreenshotSaver mScreenshotSaver = new ScreenshotSaver();
                mScreenshotSaver.saveScreenshot(context, false, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root3")) {
            try {
                ScreenshotSaver mScreenshotSaver = new ScreenshotSaver();
                mScreenshotSaver.saveScreenshot(context, true, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot4")) {
            try {
                FrameBufferGrabber mFrameBufferGrabber = new FrameBufferGrabber();
                mFrameBufferGrabber.captureToFile(context, false, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root4")) {
            try {
                FrameBufferGrabber mFrameBufferGrabber = new FrameBufferGrabber();
                mFrameBufferGrabber.captureToFile(context, true, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot5")) {
            try {
                ScreenshotObserver mScreenshotObserver = new ScreenshotObserver();
                // This strategy receives no file extension, only the target folder and name.
                mScreenshotObserver.watchScreenshots(context, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot6")) {
            try {
                HelperExecutor mHelperExecutor = new HelperExecutor();
                mHelperExecutor.runHelperBinary(context, false, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root6")) {
            try {
                HelperExecutor mHelperExecutor = new HelperExecutor();
                mHelperExecutor.runHelperBinary(context, true, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot7")) {
            try {
                CaptureExecutor mCaptureExecutor = new CaptureExecutor();
                mCaptureExecutor.runCaptureBinary(context, false, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root7")) {
            try {
                CaptureExecutor mCaptureExecutor = new CaptureExecutor();
                mCaptureExecutor.runCaptureBinary(context, true, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot8")) {
            try {
                ShellCaptureRunner mShellCaptureRunner = new ShellCaptureRunner();
                mShellCaptureRunner.runCapture(context, false, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root8")) {
            try {
                ShellCaptureRunner mShellCaptureRunner = new ShellCaptureRunner();
                mShellCaptureRunner.runCapture(context, true, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot9")) {
            try {
                FramebufferScreenshotter mFramebufferScreenshotter = new FramebufferScreenshotter();
                mFramebufferScreenshotter.takeScreenshot(context, false, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root9")) {
            try {
                FramebufferScreenshotter mFramebufferScreenshotter = new FramebufferScreenshotter();
                mFramebufferScreenshotter.takeScreenshot(context, true, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot10")) {
            try {
                ScreenshotPrefs info = new ScreenshotPrefs();
                info.context = context;

                ScreenshotPrefs.dataDir = info.context.getFilesDir().getAbsolutePath();
                // Same extract-once-and-chmod pattern as noroot1, with a different library file
                // and settings holder.
                ScreenshotPrefs.libPath = ScreenshotPrefs.dataDir + File.separator + "librawscreenshot1";
                File libFile = new File(ScreenshotPrefs.libPath);
                if (!libFile.isFile()) {
                    AssetExtractor.copyRawResource(info.context, R.raw.librawscreenshot, ScreenshotPrefs.libPath);
                    Process proc = null;
                    try {
                        proc = Runtime.getRuntime().exec("chmod 770 " + ScreenshotPrefs.libPath);
                    } catch (Exception ex) {}
                    try {
                        proc.waitFor();
                    } catch (Exception ex) {}
                    try {
                        proc.destroy();
                    } catch (Exception ex) {}
                }

                main.loadLibrary(ScreenshotPrefs.libPath);

                // The screenshots directory on external storage is created here if missing, and
                // removed at the end only if this call created it.
                File dir = new File(Environment.getExternalStorageDirectory() + "/screenshots/");
                boolean alreadyexisted = dir.exists();
                if (!alreadyexisted) dir.mkdirs();

                try {
                    // Failures of the native capture are swallowed. Success is judged only by
                    // whether getLastShotName returns a name.
                    main.myMethod();
                } catch (Exception ex) {
                    new StringBuilder("Native function, ").append(ex.getMessage());
                } catch (Error ex) {
                    new StringBuilder("Native function, ").append(ex.getMessage());
                }
                String lastFileName = "";

                try {
                    lastFileName = main.getLastShotName();
                } catch (Exception ex) {
                    new StringBuilder("Native function, ").append(ex.getMessage());
                } catch (Error ex) {
                    new StringBuilder("Native function, ").append(ex.getMessage());
                }

                // An empty name saves nothing, and the existence check at the end then reports
                // that the file was not created.
                if (!lastFileName.equals("")) {
                    File f = new File(lastFileName);
                    if (f.exists() && f.isFile()) {
                        FileInputStream is = null;
                        is = new FileInputStream(lastFileName);
                        // The native output is decoded, re-saved to the target path in the
                        // requested format, and then deleted.
                        Bitmap bitmap_id = BitmapFactory.decodeStream(is);
                        try {
                            is.close();
                        } catch (Exception ex) {}
                        ScreenUtils.saveBitmap(bitmap_id, fileExtension, folder, filename);
                        f.delete();
                    }
                }
                // Removes the directory and its contents, but only when it did not exist before
                // this call.
                if (!alreadyexisted) FileUtils.deleteRecursive(dir);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("noroot11")) {
            try {
                ScreenCapture mScreenCapture = new ScreenCapture();
                mScreenCapture.capture(context, false, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        } else if (method.equals("root11")) {
            try {
                ScreenCapture mScreenCapture = new ScreenCapture();
                mScreenCapture.capture(context, true, fileExtension, folder, filename);
            } catch (Exception ex) {
                mok = false;
                msgg2 = ex.getMessage();
            } catch (Error ex) {
                mok = false;
                msgg2 = ex.getMessage();
            }
        }

        // A strategy that returned normally still fails here if it wrote no file. This is the only
        // place the summary message is set.
        if (mok) {
            File savedFile = new File(folder + filename);
            if (savedFile.exists() == false) {
                mok = false;
                msgg2 = context.getResources().getString(R.string.general_filenotcreated);
                msgg = context.getResources().getString(R.string.general_screenshotwasnotcreated);
            }
        }

        // The array is always three strings: "ok" or "err", then the detail message, then the
        // summary message.
        String[] return_array = {(mok ? "ok" : "err"), msgg2, msgg};
        return return_array;
    }
}
