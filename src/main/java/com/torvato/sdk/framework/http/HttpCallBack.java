package com.torvato.sdk.framework.http;

/**
 * Answer of an HTTP request, delivered on the main thread.
 */
public interface HttpCallBack {
    void onSuccess(String msg);

    void onFail(int code, String msg);
}
