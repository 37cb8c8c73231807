/*
 * Small app helpers: a membership test over a String array that tolerates null input, and a
 * versionName lookup that never throws.
 */
package com.solsavio.sdk.utils;

import android.content.Context;

public class AppUtils {
    /**
     * Compares with value.equals, so null entries in the array are passed over without error; a
     * null array or value gives false.
     */
    public static boolean contain(String[] values, String value) {
        if (values == null || value == null) {
            return false;
        }
        for (String v : values) {
            if (value.equals(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app's versionName; "" when it cannot be read.
     */
    public static String getSolsavioGameVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            LogUtil.e("game version: " + e);
            return "";
        }
    }
}
