package com.solsavio.sdk;

/**
 * Holds the channel SDK's version. Constants builds its user agent from it at class load.
 */
public class BaseApi {
    private static final String VERSION = "1.0.0";
    private static BaseApi instance;

    private BaseApi() {
    }

    public static BaseApi getInstance() {
        if (null == instance) {
            instance = new BaseApi();
        }
        return instance;
    }

    public String getVersion() {
        return VERSION;
    }
}
