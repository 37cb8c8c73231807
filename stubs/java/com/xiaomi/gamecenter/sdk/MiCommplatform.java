// Stand-in for the Xiaomi game-center SDK's entry point (com.xiaomi.gamecenter.sdk.MiCommplatform):
// sign-in, billing and exit. Login answers 0 with an account made from the device (a test may set
// another code), pay answers -18003 (unpaid) unless a test called setPayCodeForTest(0), exit
// answers 10001 (confirmed). Answers are posted to the main Looper, as the real SDK delivers them.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static volatile int loginCode = 0;
    private static volatile int payCode = -18003;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean userAgreed;

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void setLoginCodeForTest(int code) {
        loginCode = code;
    }

    public static void setPayCodeForTest(int code) {
        payCode = code;
    }

    public void onUserAgreed(Context context) {
        userAgreed = true;
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Context context, final OnLoginProcessListener listener) {
        final int code = loginCode;
        final MiAccountInfo account = code == 0
                ? new MiAccountInfo(uidOf(context), UUID.randomUUID().toString().replace("-", "")) : null;
        Log.i(TAG, "miLogin agreed=" + userAgreed + " code=" + code + (account != null ? " uid=" + account.getUid() : ""));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, account);
            }
        });
    }

    public void miUniPay(Context context, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        // An order without an order id or count is never paid.
        final int code = buyInfo == null || buyInfo.getCpOrderId() == null || buyInfo.getCpOrderId().isEmpty()
                || buyInfo.getCount() <= 0 ? -18003 : payCode;
        Log.i(TAG, "miUniPay " + buyInfo + " code=" + code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishPayProcess(code);
            }
        });
    }

    public void miAppExit(Context context, final OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(10001);
            }
        });
    }

    // A numeric uid that stays the same on one device.
    private static String uidOf(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = "mi|" + androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        long bits = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
        return String.valueOf((bits & Long.MAX_VALUE) % 10_000_000_000L);
    }
}
