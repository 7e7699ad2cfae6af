/*
 * Stand-in for the HTTP kit the app was built with, which no package registry serves. It keeps
 * only what the app calls: Ext.init, the shared instance, the base URL and one form POST that
 * does real HTTP with HttpURLConnection.
 */
package com.chainstrong.httpmodel;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class HttpKit {

    private static final HttpKit INSTANCE = new HttpKit();

    private String baseUrl = "";

    public static class Ext {
        public static void init(Context context) {
        }
    }

    public static HttpKit http() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * POSTs params form-urlencoded (UTF-8) to base URL + method and emits the response body. Nothing
     * is sent until subscription, so the request runs on the subscriber's scheduler. A non-2xx
     * answer is an error carrying the status; a failed connection is an IOException.
     */
    public Observable<String> post(final String method, final Map<String, String> params) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
                byte[] body = form.toString().getBytes("UTF-8");
                HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + method).openConnection();
                try {
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        throw new IllegalStateException("HTTP " + code + " " + method);
                    }
                    return read(conn.getInputStream());
                } finally {
                    conn.disconnect();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
