/*
 * Runs the full automatic capture test. It sleeps between steps and posts every UI change through
 * runOnUiThread, so it runs off the UI thread. After clearing the shared result strings and
 * optionally checking for root, it calls runCaptureMethod once per methodList entry. Each outcome
 * is sorted into workingMethods, methodErrors or methodAdjustments, and non-black images are added
 * to foundMethodList. lastProgressTime is refreshed around every slow step so the hang watchdog
 * stays quiet during normal work. At the end it starts the report thread and shows either the
 * found methods or the no-method dialog.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Automatic test of every method in methodList. Each screenshot is saved under "auto/" in the save
 * location and sorted as working, black or failed. capturing is the cancel flag and lastProgressTime
 * the mark the hang watchdog checks.
 */
final class AutoCaptureRunnable implements Runnable {
    /**
     * All test state lives on this activity; each posted UI runnable reads it back through
     * parent.activity.
     */
    final viewStart activity;

    AutoCaptureRunnable(viewStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Set first, because the hang watchdog's wait loop only runs while capturing is true.
        this.activity.capturing = true;
        try {
            // These strings are filled by appending entries separated by commas or blank lines, so
            // each run starts them empty.
            this.activity.workingMethods = "";
            this.activity.methodAdjustments = "";
            this.activity.methodErrors = "";
            this.activity.testedMethods = "";
            // testStartTime and testEndTime bracket the whole run, including the root check and
            // every pause.
            this.activity.testStartTime = new Date().getTime();
            this.activity.lastProgressTime = new Date().getTime();
            // The folder name is appended with no separator, so a save location of "/x/" gives
            // "/x/auto/".
            String autoDir = (new StringBuilder(String.valueOf(ScreenshotHelper.getSaveLocation(this.activity.prefs)))).append("auto/").toString();
            File file = new File(autoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileUtils.deleteRecursive(new File(autoDir));
            this.activity.fillAltMethodList();
            try {
                Thread.sleep(500L);
            } catch (Exception e) {
            }
            this.activity.lastProgressTime = new Date().getTime();
            // The root check runs only when key_triggermethods_userootpossible is true, which is
            // also its default. Otherwise a no-root message is logged, but only if a capture
            // service exists.
            if (this.activity.prefs.getBoolean("key_triggermethods_userootpossible", true)) {
                // The checking message is posted before the blocking isDeviceRooted call so the
                // user sees it while the check runs.
                this.activity.runOnUiThread(new CheckingRootRunnable(this));
                // The check can be slow, so lastProgressTime is refreshed on both sides of it.
                this.activity.rootDetected = ScreenUtils.isDeviceRooted(this.activity);
                this.activity.lastProgressTime = new Date().getTime();
                // RootStatusRunnable reads rootDetected, which is written just above, before this
                // post.
                this.activity.runOnUiThread(new RootStatusRunnable(this));
                this.activity.lastProgressTime = new Date().getTime();
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                }
            } else if (this.activity.captureService != null) {
                this.activity.captureService.logMessage(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.other_capturemethodautonoroot))).append("...").toString(), "system", "update");
            }
            this.activity.lastProgressTime = new Date().getTime();
            this.activity.runOnUiThread(new TestingAllRunnable(this));
            // Order in methodList is the test order. item.name is the display text; item.value is
            // both the method id and the file stem.
            for (KeyValueItem item : (List<KeyValueItem>) this.activity.methodList) {
                this.activity.lastProgressTime = new Date().getTime();
                this.activity.currentMethodName = item.name;
                // testedMethods grows as "a,b,c," and ends with a trailing comma.
                this.activity.testedMethods = (new StringBuilder(String.valueOf(this.activity.testedMethods))).append(item.value).append(",").toString();
                String imageFormat = this.activity.prefs.getString("key_generalsettings_imageformat", "png");
                String extension = ".png";
                // Only the exact format "jpg" gives ".jpg"; any other value falls back to ".png".
                // For example, value "m5" with "jpg" gives "m5.jpg".
                if (imageFormat.equals("jpg")) {
                    extension = ".jpg";
                }
                String fileName = (new StringBuilder(String.valueOf(item.value))).append(extension).toString();
                this.activity.runOnUiThread(new StatusCheckingRunnable(this));
                // methods ending in "5" need the overlay hidden while capturing
                if (this.activity.captureService != null && item.value.endsWith("5")) {
                    // Hide failures are ignored. The 400 ms pause gives the overlay time to
                    // disappear before the capture.
                    try {
                        this.activity.captureService.hideOverlay();
                    } catch (Exception e) {
                    }
                    try {
                        Thread.sleep(400L);
                    } catch (Exception e) {
                    }
                }
                this.activity.lastProgressTime = new Date().getTime();
                // Only runCaptureMethod is timed, so the pauses around it do not count toward the
                // seconds shown in detail.
                long startTime = new Date().getTime();
                // result[0] is "ok" on success; otherwise result[1] carries the message stored in
                // captureError.
                String[] result = ScreenshotPostProcessor.runCaptureMethod(this.activity, item.value, autoDir, fileName, this.activity.prefs.getString("key_generalsettings_imageformat", "png"));
                long endTime = new Date().getTime();
                this.activity.lastProgressTime = new Date().getTime();
                // The overlay is shown again after a 200 ms pause, only for the same "5" methods
                // that hid it.
                if (this.activity.captureService != null && item.value.endsWith("5")) {
                    try {
                        Thread.sleep(200L);
                    } catch (Exception e) {
                    }
                    try {
                        this.activity.captureService.showOverlay();
                    } catch (Exception e) {
                    }
                }
                // Any exception while handling the result is swallowed, so the method is recorded
                // neither as working nor as an error, and the loop moves on.
                try {
                    this.activity.lastProgressTime = new Date().getTime();
                    if (result[0].equals("ok")) {
                        // buildImageInfo inspects the saved file; its needsAdjustment, rotation
                        // and black fields decide the summary and the sorting below.
                        CaptureMethod info = this.activity.buildImageInfo(autoDir, fileName);
                        info.methodName = item.value;
                        info.filePath = new StringBuilder(String.valueOf(autoDir)).append(fileName).toString();
                        info.title = "" + item.name;
                        // The elapsed milliseconds are divided by 1000, so 1500 ms reads as "1.5"
                        // followed by the seconds word, then the file size in parentheses.
                        info.detail = (new StringBuilder(String.valueOf((endTime - startTime) / 1000D))).append(" ").append(this.activity.getResources().getString(R.string.general_seconds)).append(" (").append(FileUtils.formatSize(FileUtils.getFileLength(new StringBuilder(String.valueOf(autoDir)).append(fileName).toString()))).append(")").toString();
                        if (info.needsAdjustment) {
                            // Each part ends in " - ", and the last three characters are cut off.
                            // For example, rotation 90 plus black gives "<rotate>: 90 - <black>:
                            // <yes>". With neither part, summary stays empty and nothing is cut.
                            String rotateText = "";
                            String blackText = "";
                            if (info.rotation != 0) {
                                rotateText = (new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.general_rotate)))).append(": ").append(info.rotation).append(" - ").toString();
                            }
                            if (info.black) {
                                blackText = (new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.general_black)))).append(": ").append(this.activity.getResources().getString(R.string.general_yes)).append(" - ").toString();
                            }
                            info.summary = (new StringBuilder(String.valueOf(rotateText))).append(blackText).toString();
                            if (info.summary.length() > 3) {
                                info.summary = info.summary.substring(0, -3 + info.summary.length());
                            }
                            // Each adjustment entry is "value:summary" followed by a blank line.
                            this.activity.methodAdjustments = (new StringBuilder(String.valueOf(this.activity.methodAdjustments))).append(item.value).append(":").append(info.summary).append("\n\n").toString();
                        } else {
                            info.summary = this.activity.getResources().getString(R.string.other_noadjustmentsneeded);
                        }
                        // Only screenshots without black set count as working and go into
                        // foundMethodList; the rest are reported as black.
                        if (!info.black) {
                            this.activity.workingMethods = (new StringBuilder(String.valueOf(this.activity.workingMethods))).append(item.value).append(",").toString();
                            this.activity.foundMethodList.add(info);
                            this.activity.runOnUiThread(new ScreenshotCreatedRunnable(this));
                        } else {
                            this.activity.methodErrors = (new StringBuilder(String.valueOf(this.activity.methodErrors))).append(item.value).append(": ").append(this.activity.getResources().getString(R.string.general_black)).append("\n\n").toString();
                            this.activity.runOnUiThread(new BlackScreenshotCreatedRunnable(this));
                        }
                    } else {

                        // The failure message is kept in captureError and added to
                        // methodErrors.
                        this.activity.captureError = result[1];
                        this.activity.methodErrors = (new StringBuilder(String.valueOf(this.activity.methodErrors))).append(item.value).append(": ").append(this.activity.captureError).append("\n\n").toString();
                        this.activity.runOnUiThread(new ScreenshotErrorRunnable(this));
                    }
                } catch (Exception e) {
                }
                // Cancellation is checked only after a method finishes, so a capture already in
                // progress always completes.
                this.activity.lastProgressTime = new Date().getTime();
                if (!this.activity.capturing) {
                    break;
                }
                // Pause of 500 ms between methods.
                try {
                    Thread.sleep(500L);
                } catch (Exception e) {
                }
            }

            this.activity.testEndTime = new Date().getTime();
            // capturing still true means the loop ran to the end: the report gets "0" and
            // capturing is cleared. A cancel or the watchdog leaves it false, and the report gets
            // "1".
            if (this.activity.capturing) {
                this.activity.cancelledFlag = "0";
                this.activity.capturing = false;
                this.activity.startReportThread();
                // With no working screenshot, the no-method dialog is shown instead of the results;
                // the return skips ShowFoundMethodsRunnable.
                if (this.activity.foundMethodList.size() == 0) {
                    this.activity.runOnUiThread(new ShowNoMethodRunnable(this));
                    return;
                }
                this.activity.runOnUiThread(new ShowFoundMethodsRunnable(this));
            } else {
                this.activity.cancelledFlag = "1";
                this.activity.startReportThread();
            }
        } catch (Exception e) {
            // Any uncaught failure in the whole run clears capturing and shows its message through
            // CaptureErrorRunnable.
            this.activity.captureError = e.getMessage();
            if (this.activity.captureService != null) {
                this.activity.captureService.logMessage(new StringBuilder(String.valueOf(this.activity.getResources().getString(R.string.other_capturemethodauto))).append(": error 1: ").append(e.getMessage()).append("...").toString(), "system", "error");
            }
            this.activity.capturing = false;
            this.activity.runOnUiThread(new CaptureErrorRunnable(this));
        }
    }
}
