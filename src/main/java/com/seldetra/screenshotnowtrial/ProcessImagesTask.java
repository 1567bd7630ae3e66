/*
 * Background worker that applies the pending edit to the selected files and writes the results to
 * disk. Combine actions stitch every selected image onto one new bitmap, saved under a fresh name
 * in the save location with an optional ".bak" copy; every other action rewrites each file in
 * place. Each phase checks running, which the cancel listeners clear, so a cancelled run stops
 * between files and skips saving yet still posts the success runnable. Any exception stores its
 * message in errorMessage and posts the error runnable instead.
 */
package com.seldetra.screenshotnowtrial;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.util.Iterator;

final class ProcessImagesTask implements Runnable {
    final viewScreenshots activity;

    ProcessImagesTask(viewScreenshots viewScreenshots) {
        this.activity = viewScreenshots;
    }

    @Override
    public final void run() {
        // Assigned only when a combined bitmap is created; the drawing loops run under the same
        // running check that guards that creation.
        Canvas canvas = null;
        // Vertical draw offset, used only by the strip-combine branch.
        int offsetY = 0;
        this.activity.running = true;
        this.activity.errorMessage = "";
        try {
            // Three branches: combine in the rectangle layout, any non-combine edit, and combine
            // in vertical, diagonal or any other orientation, where any other value gives a
            // horizontal strip.
            if (this.activity.pendingAction.equals("combine") && this.activity.fastEdit.combineOrientation.equals("rectangle")) {
                // images are laid out in rows of about sqrt(count) images each
                int imagesPerRow = (int) Math.round(Math.sqrt(this.activity.selectedFiles.size()));
                int totalWidth;
                int totalHeight;
                if (this.activity.running) {
                    Iterator it = this.activity.selectedFiles.iterator();
                    int inRow = 0;
                    int rowWidth = 0;
                    int rowHeight = 0;
                    totalHeight = 0;
                    totalWidth = 0;
                    int counted = 0;
                    // The first pass reads only dimensions, so the canvas is sized before any full
                    // bitmap is loaded.
                    while (it.hasNext()) {
                        int[] imageDimensions = ScreenshotHelper.getImageDimensions((String) it.next());
                        if (imageDimensions[1] > rowHeight) {
                            rowHeight = imageDimensions[1];
                        }
                        int width = imageDimensions[0] + rowWidth;
                        inRow++;
                        counted++;
                        // A row closes at imagesPerRow images or at the last file; closing adds
                        // the row's tallest height to totalHeight and keeps the widest row as
                        // totalWidth. With five 100x50 images, imagesPerRow is 2, rows are 200,
                        // 200 and 100 wide, giving a 200x150 canvas.
                        if (inRow < imagesPerRow && counted < this.activity.selectedFiles.size()) {
                            rowWidth = width;
                        } else {
                            if (width <= totalWidth) {
                                width = totalWidth;
                            }
                            totalHeight += rowHeight;
                            rowWidth = 0;
                            rowHeight = 0;
                            totalWidth = width;
                            inRow = 0;
                        }
                        if (!this.activity.running) {
                            break;
                        }
                    }
                } else {
                    totalHeight = 0;
                    totalWidth = 0;
                }
                Bitmap bitmap;
                if (this.activity.running) {
                    // With no selected files both totals stay 0, and createBitmap throws for a
                    // zero size, so the run ends in the error path.
                    bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);
                } else {
                    bitmap = null;
                }
                if (this.activity.running) {
                    Iterator it = this.activity.selectedFiles.iterator();
                    int x = 0;
                    int inRow = 0;
                    int rowHeight = 0;
                    int y = 0;
                    // The drawing pass breaks rows at the same count as the sizing pass, moving
                    // down by each row's tallest image.
                    while (it.hasNext()) {
                        Bitmap loadBitmap = ImageUtils.loadBitmap((String) it.next());
                        if (loadBitmap.getHeight() > rowHeight) {
                            rowHeight = loadBitmap.getHeight();
                        }
                        inRow++;
                        canvas.drawBitmap(loadBitmap, x, y, null);
                        x += loadBitmap.getWidth();
                        if (inRow >= imagesPerRow) {
                            y += rowHeight;
                            x = 0;
                            inRow = 0;
                            rowHeight = 0;
                        }
                        // Each source is recycled right after drawing, so only one is held next to
                        // the canvas.
                        loadBitmap.recycle();
                        if (!this.activity.running) {
                            break;
                        }
                    }
                }
                if (this.activity.running) {
                    String folder = ScreenshotHelper.getSaveLocation(this.activity.settings);
                    // The combined image goes to a new file named from the settings and folder;
                    // the source files are left untouched.
                    String fileName = ScreenshotHelper.buildFileName(this.activity.settings, folder);
                    ScreenUtils.saveBitmap(bitmap, this.activity.settings.getString("key_generalsettings_imageformat", "png"), folder, fileName);
                    // A ".bak" copy is made by default when the setting has never been set.
                    if (this.activity.settings.getBoolean("key_generalsettings_createbakfiles", true)) {
                        ScreenshotHelper.copyFile(folder + fileName, folder + fileName + ".bak");
                    }
                }
            } else if (!this.activity.pendingAction.equals("combine")) {
                for (String path : this.activity.selectedFiles) {
                    Bitmap bitmap = null;
                    // When cancelled, bitmap stays null and the later blocks are skipped, so
                    // nothing is written for this file.
                    if (this.activity.running) {
                        bitmap = ImageUtils.loadBitmap(path);
                    }
                    if (this.activity.running) {
                        // Rotate and mirror pass zeroed bounds with the crop flag off; crop passes
                        // cropBounds with only the crop flag set.
                        if (this.activity.pendingAction.equals("rotate")) {
                            int[] bounds = new int[]{0, 0, 0, 0};
                            bitmap = ScreenshotPostProcessor.transformBitmap(bitmap, this.activity.fastEdit.rotate, false, false, false, bounds);
                        } else if (this.activity.pendingAction.equals("mirror")) {
                            int[] bounds = new int[]{0, 0, 0, 0};
                            bitmap = ScreenshotPostProcessor.transformBitmap(bitmap, 0, this.activity.fastEdit.mirrorHorizontal, this.activity.fastEdit.mirrorVertical, false, bounds);
                        } else if (this.activity.pendingAction.equals("switchcolors")) {
                            bitmap = ScreenshotPostProcessor.swapColorChannels(bitmap, this.activity.fastEdit.colorSwitch);
                        } else if (this.activity.pendingAction.equals("addtext")) {
                            // The custom text is trimmed before being drawn with the chosen
                            // overlay parts.
                            bitmap = ScreenshotPostProcessor.addTextOverlay(this.activity, this.activity.settings, bitmap, this.activity.fastEdit.overlayLocation, this.activity.fastEdit.androidVersion, this.activity.fastEdit.wifiIp, this.activity.fastEdit.dateTime, this.activity.fastEdit.generalDeviceInfo, this.activity.fastEdit.customTextEdit.getText().toString().trim());
                        } else if (this.activity.pendingAction.equals("overlayimage")) {
                            // The overlay file path and the seek bar's progress as transparency
                            // come straight from the edit panel.
                            bitmap = ScreenshotPostProcessor.overlayImage(bitmap, this.activity.fastEdit.overlayLocationValue, this.activity.fastEdit.overlayFileEdit.getText().toString(), this.activity.fastEdit.overlayTransparencySeek.getProgress());
                        } else if (this.activity.pendingAction.equals("crop")) {
                            bitmap = ScreenshotPostProcessor.transformBitmap(bitmap, 0, false, false, true, this.activity.cropBounds);
                        }
                    }
                    if (this.activity.running) {
                        Bitmap.CompressFormat compressFormat;
                        // Read for every file, defaulting to "png" when unset.
                        String imageFormat = this.activity.settings.getString("key_generalsettings_imageformat", "png");
                        // A picture that could not be loaded is reported before its file is
                        // opened, so the file is not emptied.
                        if (bitmap == null) {
                            throw new Exception(this.activity.getResources().getString(R.string.general_errorcantberead) + " " + path);
                        }
                        // Overwrites the original file, not appending. Only "jpg" in any case
                        // gives JPEG. Any other setting, including "jpeg", writes PNG at
                        // quality 100. A failed write still closes the file, and its exception
                        // ends the run with the error dialog.
                        FileOutputStream fileOutputStream = new FileOutputStream(path, false);
                        try {
                            if (imageFormat.compareToIgnoreCase("jpg") == 0) {
                                compressFormat = Bitmap.CompressFormat.JPEG;
                            } else {
                                compressFormat = Bitmap.CompressFormat.PNG;
                            }
                            bitmap.compress(compressFormat, 100, fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                        try {
                            // Recycled only after the file is written, to free the edited bitmap
                            // before the next file loads.
                            bitmap.recycle();
                        } catch (Exception e) {
                        }
                    }
                    // Checked after the write, so a cancel never leaves a file half rewritten by
                    // this loop.
                    if (!this.activity.running) {
                        break;
                    }
                }
            } else {
                int totalHeight;
                int totalWidth;
                int maxHeight;
                int maxWidth;
                if (this.activity.running) {
                    Iterator it = this.activity.selectedFiles.iterator();
                    totalHeight = 0;
                    totalWidth = 0;
                    maxHeight = 0;
                    maxWidth = 0;
                    // Both sums and maxima are tracked, because the canvas shape depends on the
                    // orientation chosen below.
                    while (it.hasNext()) {
                        int[] imageDimensions = ScreenshotHelper.getImageDimensions((String) it.next());
                        if (imageDimensions[0] > maxWidth) {
                            maxWidth = imageDimensions[0];
                        }
                        if (imageDimensions[1] > maxHeight) {
                            maxHeight = imageDimensions[1];
                        }
                        totalWidth += imageDimensions[0];
                        totalHeight += imageDimensions[1];
                        if (!this.activity.running) {
                            break;
                        }
                    }
                } else {
                    totalHeight = 0;
                    totalWidth = 0;
                    maxHeight = 0;
                    maxWidth = 0;
                }
                Bitmap bitmap;
                if (this.activity.running) {
                    // Vertical uses widest by summed heights, diagonal summed widths by summed
                    // heights, any other summed widths by tallest. Images 100x50 and 80x60 give
                    // 100x110, 180x110 and 180x60.
                    if (this.activity.fastEdit.combineOrientation.equals("vertical")) {
                        bitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
                    } else if (this.activity.fastEdit.combineOrientation.equals("diagonal")) {
                        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
                    } else {
                        bitmap = Bitmap.createBitmap(totalWidth, maxHeight, Bitmap.Config.ARGB_8888);
                    }
                    canvas = new Canvas(bitmap);
                } else {
                    bitmap = null;
                }
                if (this.activity.running) {
                    Iterator it = this.activity.selectedFiles.iterator();
                    int offsetX = 0;
                    while (it.hasNext()) {
                        Bitmap loadBitmap = ImageUtils.loadBitmap((String) it.next());
                        canvas.drawBitmap(loadBitmap, offsetX, offsetY, null);
                        // Vertical advances only y; diagonal advances both, so each image starts
                        // at the previous one's bottom-right corner; any other orientation
                        // advances only x.
                        if (this.activity.fastEdit.combineOrientation.equals("vertical")) {
                            offsetY += loadBitmap.getHeight();
                        } else {
                            if (this.activity.fastEdit.combineOrientation.equals("diagonal")) {
                                offsetY += loadBitmap.getHeight();
                            }
                            offsetX += loadBitmap.getWidth();
                        }
                        loadBitmap.recycle();
                        if (!this.activity.running) {
                            break;
                        }
                    }
                }
                if (this.activity.running) {
                    // Saved like the rectangle layout: new file in the save location, with a
                    // default-on ".bak" copy.
                    String folder = ScreenshotHelper.getSaveLocation(this.activity.settings);
                    String fileName = ScreenshotHelper.buildFileName(this.activity.settings, folder);
                    ScreenUtils.saveBitmap(bitmap, this.activity.settings.getString("key_generalsettings_imageformat", "png"), folder, fileName);
                    if (this.activity.settings.getBoolean("key_generalsettings_createbakfiles", true)) {
                        ScreenshotHelper.copyFile(folder + fileName, folder + fileName + ".bak");
                    }
                }
            }
            // Also reached after a cancel, so the grid is refreshed either way.
            this.activity.runOnUiThread(new ProcessImagesSuccessRunnable(this));
        } catch (Exception e) {
            // The message is stored before posting, because the error runnable reads it on the UI
            // thread.
            this.activity.errorMessage = e.getMessage();
            this.activity.runOnUiThread(new ProcessImagesErrorRunnable(this));
        }
    }
}
