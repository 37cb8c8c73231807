/*
 * Sends debug and error messages to the Android log under one shared tag.
 */
package com.gr.sdk.util;

import android.util.Log;

// 描述: 日志
public class MLogUtil {

    public static final String TAG = "-xiaomi-";

    public static void d(String info) {
        Log.d(TAG, info);
    }

    public static void e(String errmsg) {
        Log.e(TAG, errmsg);
    }
}
