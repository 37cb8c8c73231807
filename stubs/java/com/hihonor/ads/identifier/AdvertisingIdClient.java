// Stand-in for Honor's advertising-id client (com.hihonor.ads.identifier.AdvertisingIdClient):
// the OAID made from the device (ANDROID_ID and the Build fields, as the MSA stand-in makes it).
package com.hihonor.ads.identifier;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        String device = "oaid|" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        Info info = new Info();
        info.id = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
        info.isLimit = false;
        return info;
    }

    public static class Info {
        public String id;
        public boolean isLimit;
    }
}
