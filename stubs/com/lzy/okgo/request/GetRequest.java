/** Stand-in for OkGo's GetRequest: runs an HTTP GET on a background thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each call starts its own thread and uses HttpURLConnection, whereas OkGo runs the call through
 * OkHttp's dispatcher.
 */
public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = -1;
            Response<T> response;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                code = conn.getResponseCode();
                if (code < 200 || code >= 300) throw new IOException("HTTP " + code + ": " + url);
                try (InputStream in = conn.getInputStream()) {
                    response = new Response<>(code, callback.convert(in, conn.getContentLengthLong()), null);
                }
            } catch (IOException | RuntimeException e) {
                response = new Response<>(code, null, e);
            } finally {
                if (conn != null) conn.disconnect();
            }
            Response<T> result = response;
            main.post(() -> {
                if (result.getException() == null) callback.onSuccess(result);
                else callback.onError(result);
            });
        }).start();
    }
}
