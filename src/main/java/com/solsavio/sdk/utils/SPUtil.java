package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsavio.sdk.common.GrSDK;

/**
 * Key-value store of the channel SDK, in the SharedPreferences of GrSDK's Application.
 */
public class SPUtil {
    public static final String SP_NAME = "solsavio_sdk";

    private static SharedPreferences sp() {
        return GrSDK.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void share(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void share(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key is missing.
     */
    public static boolean getBoolValue(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * "" when the key is missing.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }
}
