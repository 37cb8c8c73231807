package com.solsavio.sdk.utils;

public class PhoneUtil {
    /**
     * True when the device-id SDK (com.bun.miitmdid) is on the class path.
     */
    public static boolean isLoadOAIDSDK() {
        try {
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            return true;
        } catch (Throwable e) {
            LogUtil.i("device-id SDK not present: " + e);
            return false;
        }
    }
}
