/*
 * Pay plugin contract; GrSDK.init creates it under type 2.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;

public interface GRPay extends GRPlugin {
    public static final int PLUGIN_TYPE = 2;
    void pay(GrPayParams params);
}
