package com.solsavio.sdk.interfaces;

/**
 * Result of an XUtilsManager request, delivered on the main thread. onResponse gets the body as a
 * String.
 */
public interface HttpCallBack {
    void onFailure(int taskId, String msg);
    void onResponse(int taskId, Object ret);
}
