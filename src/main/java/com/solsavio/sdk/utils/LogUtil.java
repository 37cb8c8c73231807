package com.solsavio.sdk.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Every log line of the channel SDK core shares this tag.
     */
    public static final String TAG = "SolsavioSDK";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
