/*
 * Hashes the encoded bytes of the app's first signing certificate with MD5, SHA-1 or SHA-256 and
 * writes the digest as lower-case hex. certificate() reads the signer list with the PackageManager
 * flag that suits the API level. digest() returns an empty string instead of throwing when there
 * is no certificate or the algorithm is unknown.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * Digests of the app's signing certificate, as lower-case hex; "" when there is none.
 */
public class SignatureUtils {
    public static String getMD5(Context context) {
        return digest(context, "MD5");
    }

    /**
     * type is "SHA1" or "SHA256".
     */
    public static String getSHA(Context context, String type) {
        // Maps the short name to the JCA name: "SHA1" becomes "SHA-1" and "SHA256" becomes
        // "SHA-256", while a name that already has the dash passes through.
        return digest(context, type.startsWith("SHA-") ? type : "SHA-" + type.substring(3));
    }

    private static String digest(Context context, String algorithm) {
        byte[] cert = certificate(context);
        if (cert == null) {
            return "";
        }
        try {
            return MD5Util.toHex(MessageDigest.getInstance(algorithm).digest(cert));
        } catch (Exception e) {
            LogUtil.e("signature " + algorithm + ": " + e);
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    private static byte[] certificate(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            // From Android P, signers are read from signingInfo, because GET_SIGNATURES is
            // deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            // Only the first signer is hashed; an empty array counts as no certificate.
            return signatures == null || signatures.length == 0 ? null : signatures[0].toByteArray();
        } catch (Exception e) {
            LogUtil.e("signature: " + e);
            return null;
        }
    }
}
