/** Stand-in for OkGo's Callback: converts the body off the main thread, reports on it. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;

public interface Callback<T> {
    /** Runs on the worker thread; total is Content-Length or -1. */
    T convert(InputStream body, long total) throws IOException;

    void downloadProgress(Progress progress);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
