package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;

import java.util.UUID;

public class Util {
    /**
     * The stored device id (SOLSAVIO_DEVICE_ID). The first call stores ANDROID_ID, or a random id
     * where that is empty.
     */
    public static String getDeviceParams() {
        String id = SPUtil.getString(Constants.SOLSAVIO_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(GrSDK.getInstance().getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SPUtil.share(Constants.SOLSAVIO_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * The OAID an OAID plugin stored under SOLSAVIO_OAID, or SOLSAVIO_OAID_NULL when none has.
     */
    public static String getMSADeviceParams() {
        String oaid = SPUtil.getString(Constants.SOLSAVIO_OAID);
        return TextUtils.isEmpty(oaid) ? Constants.SOLSAVIO_OAID_NULL : oaid;
    }

    /**
     * Guesses from the Build fields that emulators set.
     */
    public static boolean isRunOnEmulator() {
        String fingerprint = "" + Build.FINGERPRINT;
        String model = "" + Build.MODEL;
        String hardware = "" + Build.HARDWARE;
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || ("" + Build.MANUFACTURER).contains("Genymotion")
                || (("" + Build.BRAND).startsWith("generic") && ("" + Build.DEVICE).startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || hardware.contains("goldfish")
                || hardware.contains("ranchu");
    }

    /**
     * The manifest meta-data value under key, as text; "" when it is missing.
     */
    public static String getStringFromMateData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            LogUtil.e("meta-data " + key + ": " + e);
            return "";
        }
    }
}
