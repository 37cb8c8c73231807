/*
 * A singleton whose getters look up a key in GrSDK's current params, so any change in those params
 * shows up at the next call. Missing params or a missing key give null. getPrivateKey also parses
 * its value into an RSA key object.
 */
package com.solsavio.sdk.bean;

import android.text.TextUtils;
import android.util.Base64;

import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.LogUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * App and channel identity, read from GrSDK's params on each call.
 */
public class GrBaseInfo {
    /**
     * Param holding the Base64 X.509 RSA key that BaseService.encryptUDID encrypts with.
     */
    public static final String RSA_KEY = "SOLSAVIO_RSA_KEY";
    /**
     * Looked up by these literal names, while the app and channel ids use keys from Constants.
     */
    public static final String AGENT_ID = "SOLSAVIO_AGENT_ID";
    public static final String SITE_ID = "SOLSAVIO_SITE_ID";

    private static GrBaseInfo instance;

    private GrBaseInfo() {
    }

    public static GrBaseInfo getInstance() {
        if (null == instance) {
            instance = new GrBaseInfo();
        }
        return instance;
    }

    /**
     * Null both before GrSDK has params and when the key is absent; present values come back
     * trimmed by GrSDKParams.
     */
    private String param(String key) {
        GrSDKParams params = GrSDK.getInstance().getSDKParams();
        return params == null ? null : params.getString(key);
    }

    public String getAppId() {
        return param(Constants.GR_APPID);
    }

    public String getChannelId() {
        return param(Constants.SOLSAVIO_CHANNELID);
    }

    public String getAgentId() {
        return param(AGENT_ID);
    }

    public String getSiteId() {
        return param(SITE_ID);
    }

    /**
     * Null when the key is not configured or cannot be read.
     */
    public PublicKey getPrivateKey() {
        String key = param(RSA_KEY);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // Invalid Base64 or key bytes land in the catch below and give null.
            byte[] encoded = Base64.decode(key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            LogUtil.e("bad " + RSA_KEY + ": " + e);
            return null;
        }
    }
}
