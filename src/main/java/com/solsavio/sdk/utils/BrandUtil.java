/*
 * Brand checks on Build fields, plus a HarmonyOS check done by reflection so no Huawei library is
 * needed to compile.
 */
package com.solsavio.sdk.utils;

import android.os.Build;

public class BrandUtil {
    public static boolean isHuawei() {
        // A match on either the manufacturer or the brand, in any letter case, is enough.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Asks Huawei's com.huawei.system.BuildEx for the OS brand; false where that class is absent.
     */
    public static boolean isHarmonyOS() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }
}
