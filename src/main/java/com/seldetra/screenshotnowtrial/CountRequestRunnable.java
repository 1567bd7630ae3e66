/*
 * Posts the shared request parameters to a remote endpoint and acts on the status field of the
 * JSON reply. For errquit, err and disableappmssg it copies the reply's message into the
 * activity's lastLanguage field. It then posts a UI-thread runnable that reads that field back: a
 * dialog that ends the app, a plain message, or a message plus the apphacked flag. A reply that
 * isn't JSON, or any exception, ends the run with no effect.
 */
package com.seldetra.screenshotnowtrial;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class CountRequestRunnable implements Runnable {
    final viewStart activity;

    CountRequestRunnable(viewStart viewstart) {
        this.activity = viewstart;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            List<NameValuePair> nameValuePair = new ArrayList<>(2);
            for (Map.Entry<String, String> entry : ImageUtils.buildRequestParams(this.activity).entrySet()) {
                nameValuePair.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            String json = HttpUtil.postForm(nameValuePair, "https://www.appvendor.example/ext_api/android/countv1_efh34/count1.html", new DefaultHttpClient());
            // If parsing fails, response stays null and all status handling is skipped.
            JSONObject response = null;
            try {
                JSONObject parsed = new JSONObject(json);
                response = parsed;
            } catch (Exception e) {
            }
            if (response != null) {
                // getString throws when status or message is missing, and the outer catch then
                // drops the whole reply.
                if (response.getString("status").equals("errquit")) {
                    // lastLanguage must be set before the post, because the posted runnable reads
                    // it from the activity and not from the reply.
                    this.activity.lastLanguage = response.getString("message");
                    this.activity.runOnUiThread(new ErrorDialogRunnable(this));
                } else if (response.getString("status").equals("err")) {
                    this.activity.lastLanguage = response.getString("message");
                    this.activity.runOnUiThread(new ShowMessageRunnable(this));
                } else if (response.getString("status").equals("disableappmssg")) {
                    this.activity.lastLanguage = response.getString("message");
                    this.activity.runOnUiThread(new AppHackedRunnable(this));
                } else {
                    response.getString("status").equals("ok");
                }
            }
        } catch (Exception e2) {
        }
    }
}
