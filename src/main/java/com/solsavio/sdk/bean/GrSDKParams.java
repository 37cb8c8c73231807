package com.solsavio.sdk.bean;

import android.text.TextUtils;

import java.util.Properties;

/**
 * The SDK params read from assets/solsavio_developer_config.properties.
 */
public class GrSDKParams {
    private final Properties configs;

    public GrSDKParams(Properties configs) {
        this.configs = configs == null ? new Properties() : configs;
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String key) {
        String value = configs.getProperty(key);
        return value == null ? null : value.trim();
    }

    /**
     * 0 when the key is missing or not a whole number.
     */
    public int getInt(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
