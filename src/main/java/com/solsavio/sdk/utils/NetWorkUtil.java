/*
 * Answers three yes/no questions about the device's network: whether the active network is
 * connected, whether it runs over a VPN, and whether JVM HTTP proxy properties are set. The first
 * two get the ConnectivityManager from GrSDK's Application on each call, and they log any
 * exception and return false.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.solsavio.sdk.common.GrSDK;

/**
 * Network state through the ConnectivityManager of GrSDK's Application (needs the
 * ACCESS_NETWORK_STATE permission on a device).
 */
public class NetWorkUtil {
    private static ConnectivityManager manager() {
        return (ConnectivityManager) GrSDK.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        try {
            ConnectivityManager cm = manager();
            // A null manager or no active network counts as not connected.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            LogUtil.e("isConnected: " + e);
            return false;
        }
    }

    /**
     * True when the active network goes through a VPN.
     */
    public static boolean checkVPN() {
        try {
            ConnectivityManager cm = manager();
            Network network = cm == null ? null : cm.getActiveNetwork();
            // No manager, no active network or no capabilities all yield false.
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            LogUtil.e("checkVPN: " + e);
            return false;
        }
    }

    /**
     * True when an HTTP proxy is set (http.proxyHost and http.proxyPort).
     */
    public static boolean isWifiProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
