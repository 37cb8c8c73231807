// Stand-in for the MSA device-id SDK (com.bun.miitmdid.core.MdidSdkHelper). InitCert accepts a
// non-empty certificate; InitSdk answers 1008610 (result ok, sync) and hands the listener, in both
// of its forms, ids made from the device: the OAID from ANDROID_ID and the Build fields, the VAID
// and AAID from those and the package name.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    private static final String TAG = "MdidSdkHelper";
    private static volatile long globalTimeout = 5000;

    public static boolean InitCert(Context context, String pem) {
        boolean ok = pem != null && !pem.trim().isEmpty();
        Log.i(TAG, "InitCert " + ok);
        return ok;
    }

    public static void setGlobalTimeout(long timeoutMs) {
        globalTimeout = timeoutMs;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String device = "oaid|" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        final String oaid = uuid(device);
        final String vaid = uuid(device + "|vaid|" + context.getPackageName());
        final String aaid = uuid(device + "|aaid|" + context.getPackageName());
        if (isLogOn) {
            Log.i(TAG, "InitSdk timeout=" + globalTimeout + " oaid=" + oaid);
        }
        IdSupplier supplier = new IdSupplier() {
            public boolean isSupported() { return true; }
            public boolean isLimited() { return false; }
            public String getOAID() { return oaid; }
            public String getVAID() { return vaid; }
            public String getAAID() { return aaid; }
        };
        if (listener != null) {
            listener.onSupport(supplier);
            listener.OnSupport(true, supplier);
        }
        return 1008610;
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
