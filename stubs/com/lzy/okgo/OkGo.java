/** Stand-in for OkGo's OkGo: entry point that creates requests. */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public final class OkGo {
    private OkGo() {}

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
