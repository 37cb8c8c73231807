/*
 * A thin delegate to MD5Util's UTF-8 MD5, as lower-case hex.
 */
package com.solsavio.sdk.utils;

public class GREncryptUtils {
    public static String md5(String s) {
        return MD5Util.getMD5String(s);
    }
}
