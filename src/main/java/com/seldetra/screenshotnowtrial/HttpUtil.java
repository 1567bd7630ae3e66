package com.seldetra.screenshotnowtrial;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpUtil {
    /**
     * The one setting for a local server: when the system property standin.server holds a
     * base address such as http://127.0.0.1:8089, it replaces scheme, host and port of every
     * request (the stand-in in stubs/ answers there). Unset, the address stays as given.
     */
    static String serverAddress(String url) {
        String base = System.getProperty("standin.server", "");
        if (base.equals("")) {
            return url;
        }
        try {
            return base + new URL(url).getFile();
        } catch (Exception ex) {
            // Not an address (e.g. no scheme): left as given, it fails as it would without the setting
            return url;
        }
    }

    public static String postForm(List paramsList, String url, HttpClient httpClient) {
        try {
            BasicResponseHandler basicResponseHandler = new BasicResponseHandler();
            HttpPost httpPost = new HttpPost(serverAddress(url));
            httpPost.setEntity(new UrlEncodedFormEntity(paramsList));
            return httpClient.execute(httpPost, basicResponseHandler);
        } catch (Exception ex) {
            return "err_connection:"+ex.getMessage();
        }
    }

    public static String postMultipart(MultipartEntity entity, String url)
    {
        return postMultipartWithClient(entity, url, new DefaultHttpClient());
    }

    private static String postMultipartWithClient(MultipartEntity entity, String url, HttpClient httpClient) {
        try {
            HttpPost httpPost = new HttpPost(serverAddress(url));
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

            String readLine;
            StringBuilder sb = new StringBuilder();
            while ((readLine = bufferedReader.readLine()) != null) {
                sb.append(readLine);
            }
            return new String(sb);
        } catch (Exception ex) {
            return "err_connection:"+ex.getMessage();
        } finally {
            // The client serves this one request: its shutdown closes the connection and the reply's stream
            httpClient.getConnectionManager().shutdown();
        }
    }

}
