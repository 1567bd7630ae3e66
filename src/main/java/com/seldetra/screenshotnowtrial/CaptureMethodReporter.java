/*
 * Sends the results of the automatic capture-method test to a remote endpoint as a form POST. It
 * starts from the shared map built by ImageUtils.buildRequestParams. It adds the root state, the
 * manually set method, and the tested, found, changed, cancelled and error summaries kept on the
 * activity. It also adds the elapsed time, four installed-component probes, the display size and
 * build fields. Each group sits in a try that discards exceptions, so a failing probe only drops
 * its own keys, and a failed request is silent.
 */
package com.seldetra.screenshotnowtrial;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class CaptureMethodReporter implements Runnable {
    final viewStart activity;

    CaptureMethodReporter(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The initial capacity of 2 is only a starting size; the list grows to hold every map
            // entry.
            List<NameValuePair> nameValuePair = new ArrayList<>(2);
            HashMap<String, String> params = ImageUtils.buildRequestParams(this.activity);
            // Each flag is sent as the string 1 or 0.
            if (this.activity.rootAvailable) {
                params.put("ss_hashroot", "1");
            } else {
                params.put("ss_hashroot", "0");
            }
            if (this.activity.useRootPref.isChecked()) {
                params.put("ss_enabledroot", "1");
            } else {
                params.put("ss_enabledroot", "0");
            }
            // method3 is sent when no manual method has ever been stored.
            params.put("ss_capturemethod_set", this.activity.prefs.getString("key_capturemethod_manual", "method3"));
            params.put("ss_capturemethods_tested", this.activity.testedMethods);
            params.put("ss_capturemethods_found", this.activity.workingMethods);
            params.put("ss_capturemethods_found_changes", this.activity.methodAdjustments);
            params.put("ss_capturemethods_cancelled", this.activity.cancelledFlag);
            params.put("ss_capturemethods_error", this.activity.methodErrors);
            // The difference is divided by 1000.0, so for example a start of 1000 and an end of
            // 13500 give 12.5, sent as the string 12.5.
            double seconds = (this.activity.testEndTime - this.activity.testStartTime) / 1000.0d;
            params.put("ss_capturemethods_timetook", new StringBuilder(String.valueOf(seconds)).toString());
            // All four probes share one try, so an exception in one probe skips the probes after
            // it and leaves their keys out of the request.
            try {
                if (ImageUtils.isServiceInstalled(this.activity, "android.intent.action.MAIN", "com.sec.android.app.screencapture", "com.sec.android.app.screencapture.ScreenCaptureService")) {
                    params.put("ss_capturemethods_intent_samsung1", "1");
                } else {
                    params.put("ss_capturemethods_intent_samsung1", "0");
                }
                if (ImageUtils.isActivityInstalled(this.activity, "android.intent.action.MAIN", "com.htc.mysketcher", "com.htc.mysketcher.FlashActivity")) {
                    params.put("ss_capturemethods_intent_htc1", "1");
                } else {
                    params.put("ss_capturemethods_intent_htc1", "0");
                }
                if (ImageUtils.isActivityInstalled(this.activity, "android.intent.action.MAIN", "com.lge.util", "com.lge.util.ScreencaptureActivity")) {
                    params.put("ss_capturemethods_intent_lge1", "1");
                } else {
                    params.put("ss_capturemethods_intent_lge1", "0");
                }
                if (ImageUtils.isServiceInstalled(this.activity, "android.intent.action.MAIN", "com.android.systemui", "com.android.systemui.screenshot.TakeScreenshotService")) {
                    params.put("ss_capturemethods_intent_android1", "1");
                } else {
                    params.put("ss_capturemethods_intent_android1", "0");
                }
            } catch (Exception e) {
            }
            try {
                // The first two entries are joined with an x, so {720, 1280} is sent as 720x1280.
                int[] displaySize = ScreenshotHelper.getDisplaySize(this.activity);
                params.put("system_screensize", new StringBuilder(String.valueOf(displaySize[0])).append("x").append(displaySize[1]).toString());
            } catch (Exception e2) {
            }
            params.put("system_manufacturer", Build.MANUFACTURER);
            params.put("system_display", Build.DISPLAY);
            params.put("system_cpuabi", Build.CPU_ABI);
            params.put("system_board", Build.BOARD);
            // Error is caught as well as Exception, so a failed environment read cannot stop the
            // request.
            try {
                params.put("system_path", System.getenv("PATH"));
            } catch (Exception e3) {
            } catch (Error e4) {
            }
            // The map is flattened into name/value pairs in HashMap iteration order, which is not
            // fixed.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                nameValuePair.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            // The response text returned by postForm is not used here.
            HttpUtil.postForm(nameValuePair, "https://www.appvendor.example/ext_api/android/screenshotnow_fadj4g/capturemethods_auto.html", new DefaultHttpClient());
        } catch (Exception e5) {
        }
    }
}
