/*
 * Logs a message at debug level; a null msg is logged as "null".
 */
package com.solsavio.sdk.net.utils;

import android.util.Log;

public class RuntimeContext {
    public static void writeDebugMsg(String tag, String msg) {
        Log.d(tag, "" + msg);
    }
}
