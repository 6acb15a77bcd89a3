/*
 * Sends the login request to the configured server. Each call starts one worker thread, which does
 * the blocking HTTP POST. A Handler on the main looper then dismisses the optional progress dialog
 * and calls the callback, so HttpCallBack runs on the main thread. The URL is read from the core's
 * config on every call, so IFoxMsdk must already hold a core that has a config.
 */
package com.torvato.sdk.m.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvato.sdk.framework.http.HttpCallBack;
import com.torvato.sdk.m.IFoxMsdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the login server named by serverUrl in the config.
 */
public class MReqPublic {

    /**
     * POSTs the JSON to serverUrl + "/login" off the main thread and answers on the main thread:
     * 200 → onSuccess(body), else onFail(status or -1, message).
     */
    public static void mLogin(Context context, final String json, final HttpCallBack callBack, boolean showLoading) {
        // A missing serverUrl gives "null/login". new URL then throws MalformedURLException, an
        // IOException, so the call ends in onFail(-1, message).
        final String url = IFoxMsdk.getPlatformCore().getPlatformConfig().getPropValue("serverUrl") + "/login";
        // The dialog is shown on the caller's thread, so showLoading=true needs a call from the
        // main thread with a context that can show windows.
        final ProgressDialog loading = showLoading ? ProgressDialog.show(context, null, "Loading…") : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The status stays -1 when the connection fails before a status is read. For
                // example, with the server down, onFail gets -1 with a "refused" message.
                int status = -1;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.getBytes(StandardCharsets.UTF_8));
                    }
                    status = connection.getResponseCode();
                    // Only status 200 counts as success. Any other status, such as 500, passes on
                    // the reason phrase instead of the body.
                    body = status == 200
                            ? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                            : connection.getResponseMessage();
                    connection.disconnect();
                } catch (IOException e) {
                    // String.valueOf turns a null exception message into the text "null", so the
                    // callback never gets a null msg.
                    body = String.valueOf(e.getMessage());
                }
                final int code = status;
                final String msg = body;
                // Posting back keeps both the dismissal and the callback on the main thread, with
                // the dismissal first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        if (code == 200) {
                            callBack.onSuccess(msg);
                        } else {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }).start();
    }
}
