/*
 * Searches methodList in order and stops at the first capture method that works, saving it as the
 * manual method. If none works, it stores "method3" instead; on SDK 14 and up it also turns on the
 * folder listener for Pictures/Screenshots and shows a help dialog. State is shared with the UI
 * runnables it posts through fields on viewStart, and capturing decides which of them run.
 */
package com.seldetra.screenshotnowtrial;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Date;
import java.util.Iterator;

final class CaptureRunnable2 implements Runnable {
    final viewStart activity;

    CaptureRunnable2(viewStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // True only when a method returned "ok" or null; it chooses between the SDK 14 and up
        // setup and the plain fallback below.
        boolean found = false;
        try {
            // capturing also acts as the cancel flag: clearing it elsewhere ends the loop after
            // the current method. lastProgressTime is the progress mark the hang watchdog checks
            // against its timeout, so it is refreshed around each slow step.
            this.activity.capturing = true;
            this.activity.lastProgressTime = new Date().getTime();
            try {
                // Output of an earlier test is removed first; failure to delete is ignored.
                FileUtils.deleteRecursive(new File(this.activity.testSaveDir));
            } catch (Exception e) {
            }
            this.activity.testStartTime = new Date().getTime();
            this.activity.workingMethods = "";
            this.activity.methodAdjustments = "";
            this.activity.methodErrors = "";
            this.activity.testedMethods = "";

            for (Iterator iterator = this.activity.methodList.iterator(); iterator.hasNext(); ) {
                KeyValueItem item = (KeyValueItem) iterator.next();
                this.activity.lastProgressTime = new Date().getTime();

                // Every attempt is given the same testSaveDir and testFileName.
                String[] result = ScreenshotPostProcessor.runCaptureMethod(this.activity, item.value, this.activity.testSaveDir, this.activity.testFileName, this.activity.prefs.getString("key_generalsettings_imageformat", "png"));
                this.activity.testedMethods = (new StringBuilder(String.valueOf(this.activity.testedMethods))).append(item.value).append(",").toString();
                // Set before the check, so after a fully failing loop chosenMethod holds the last
                // method tried until it is replaced with "method3".
                this.activity.chosenMethod = item.value;
                this.activity.chosenMethodName = item.name;

                this.activity.lastProgressTime = new Date().getTime();

                // a null result counts as a working method
                if (result == null || result[0].equals("ok")) {
                    this.activity.workingMethods = (new StringBuilder(String.valueOf(this.activity.workingMethods))).append(this.activity.chosenMethod).append(",").toString();
                    found = true;
                    break;
                } else {
                    // The try covers a result array without a second element; such a failure is
                    // simply not recorded.
                    try {
                        this.activity.methodErrors = (new StringBuilder(String.valueOf(this.activity.methodErrors))).append(item.value).append(": ").append(result[1]).append("\n\n").toString();
                    } catch (Exception e) {
                    }

                    // Cancellation is checked only after a failed method, since a success already
                    // leaves the loop.
                    if (!this.activity.capturing) {
                        break;
                    }
                }
            }
            this.activity.lastProgressTime = new Date().getTime();
            this.activity.testEndTime = new Date().getTime();

            // Skipped when the search was cancelled or the watchdog fired.
            if (this.activity.capturing) {
                if (found) {
                    // didtakessokint is set to 2 when a method was found and to 1 otherwise,
                    // including when an exception reaches the outer catch.
                    this.activity.prefs.putString("key_capturemethod_manual", this.activity.chosenMethod);
                    this.activity.prefs.putInt("didtakessokint", 2);
                } else {
                    try {
                        // On SDK 14 and up, workingMethods, which is empty at this point, is
                        // replaced with "builtin,".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                            this.activity.workingMethods = "builtin,";
                    } catch (Exception e) {
                    }

                    this.activity.chosenMethod = "method3";
                    this.activity.prefs.putString("key_capturemethod_manual", this.activity.chosenMethod);
                    this.activity.prefs.putInt("didtakessokint", 1);
                }
                this.activity.lastProgressTime = new Date().getTime();
                // CaptureSuccessRunnable is posted whether or not a method was found.
                this.activity.runOnUiThread(new CaptureSuccessRunnable(this));
            }
        } catch (Exception e) {
            this.activity.lastProgressTime = new Date().getTime();
            this.activity.prefs.putInt("didtakessokint", 1);
        }

        // Still capturing means the search finished normally. Without a working method on SDK 14
        // and up, the folder listener is set up; in every other case, CaptureFallbackRunnable is
        // posted.
        if (this.activity.capturing) {
            try {
                if (!found && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                    // For example, "/storage/emulated/0" becomes
                    // "/storage/emulated/0/Pictures/Screenshots/".
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    if (!path.endsWith("/")) path = (new StringBuilder(String.valueOf(path))).append("/").toString();
                    path = (new StringBuilder(String.valueOf(path))).append("Pictures/Screenshots/").toString();
                    File folder = new File(path);
                    if (!folder.exists()) folder.mkdirs();
                    try {
                        this.activity.prefs.putString("key_triggermethodspecificsettings_folderlistener_folder", path);
                    } catch (Exception e) {
                    }

                    // Triggers are stored as names each followed by "###". "" becomes
                    // "folderlistener###", "buttonclick###" becomes
                    // "buttonclick###folderlistener###", and "buttonclick" becomes the same. The
                    // contains check prevents adding it twice.
                    this.activity.triggerList = this.activity.prefs.getString("key_triggermethods_triggers", "buttonclick###");
                    if (!this.activity.triggerList.contains("folderlistener")) {
                        if (this.activity.triggerList.equals("")) {
                            this.activity.triggerList = (new StringBuilder(String.valueOf(this.activity.triggerList))).append("folderlistener###").toString();
                        } else if (this.activity.triggerList.endsWith("###")) {
                            this.activity.triggerList = (new StringBuilder(String.valueOf(this.activity.triggerList))).append("folderlistener###").toString();
                        } else {
                            this.activity.triggerList = (new StringBuilder(String.valueOf(this.activity.triggerList))).append("###folderlistener###").toString();
                        }
                        this.activity.prefs.putString("key_triggermethods_triggers", this.activity.triggerList);
                        // The preference screen is refreshed on the UI thread with the new list.
                        this.activity.runOnUiThread(new TriggersUpdateRunnable(this));
                    }
                    this.activity.runOnUiThread(new HighAndroidHelpRunnable(this));
                } else {
                    this.activity.runOnUiThread(new CaptureFallbackRunnable(this));
                }
            } catch (Exception e) {
                this.activity.lastProgressTime = new Date().getTime();
                this.activity.capturing = false;
            }
        }
        // After a cancel, a hang or a failure, only the ad banner is loaded through ResetRunnable.
        if (!this.activity.capturing)
            this.activity.runOnUiThread(new ResetRunnable(this));
        this.activity.lastProgressTime = new Date().getTime();
        // capturing is always cleared before the thread ends.
        this.activity.capturing = false;
    }
}
