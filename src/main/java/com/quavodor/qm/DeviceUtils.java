/*
 * Reads device model, manufacturer, SDK level and Android version from Build, normalizing model
 * and manufacturer into single space-free tokens.
 */
package com.quavodor.qm;

import android.os.Build;

class DeviceUtils {
    private static String TAG = "DeviceUtils";


    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        // A null or empty model yields the literal "undefined" instead of an empty string.
        if (model == null || model.length() == 0) {
            return "undefined";
        }
        // Ends are trimmed first, then each inner space becomes an underscore, so "Pixel 7 Pro"
        // gives "Pixel_7_Pro".
        model = model.trim().replace(" ", "_");
        return model;
    }

    /**
     * 获取Android系统sdk
     */
    public static int getDeviceSDK() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取Android系统版本号
     */
    public static String getDeviceAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备生产商
     */
    public static String getDeviceManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // Same fallback and normalization as the model.
        if (manufacturer == null || manufacturer.length() == 0) {
            return "undefined";
        }
        manufacturer = manufacturer.trim().replace(" ", "_");
        return manufacturer;
    }

}
