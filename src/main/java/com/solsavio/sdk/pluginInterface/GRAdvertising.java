/*
 * Defines the contract the advertising plugin implements for SolsavioAdvertising, which forwards
 * each of these calls. Only init, version, register, pay and isSupported must be written by a
 * plugin. The cart, media data, pay event, permission and lifecycle hooks default to empty bodies,
 * so a plugin that leaves them out ignores those calls. The isSupportMethod used by the wrapper is
 * inherited through GRPlugin.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.ReportBean;

import org.json.JSONObject;

/**
 * Advertising plugin contract. SolsavioAdvertising.init() passes PLUGIN_TYPE 18 to the factory.
 */
public interface GRAdvertising extends GRPlugin {
    public static final int PLUGIN_TYPE = 18;
    void init(GrSDKParams params);
    String version();
    void register(String oaid);
    void pay(ReportBean reportBean);
    default void addCart(GrPayParams grPayParams){}
    default void submitMediaData(String oaid, JSONObject obj){}
    default void payReportEvent(ReportBean reportBean){}
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}
    default void onResume(){}
    default void onPause(){}
    default void onDestory(){}
    /**
     * Has no default body, so every implementation must report its own support state.
     */
    boolean isSupported();
}
