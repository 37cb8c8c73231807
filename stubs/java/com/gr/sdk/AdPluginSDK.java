// Stand-in for an ad service's plugin (plugin type 18, GRAdvertising): the ad service cannot be had
// here, so this plugin only logs the media events it gets (tag AdPluginSDK).
package com.gr.sdk;

import android.util.Log;

import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.ReportBean;
import com.solsavio.sdk.pluginInterface.GRAdvertising;

import org.json.JSONObject;

public class AdPluginSDK implements GRAdvertising {
    private static final String TAG = "AdPluginSDK";

    public AdPluginSDK() {
    }

    @Override
    public void init(GrSDKParams params) {
    }

    @Override
    public String version() {
        return "stand-in";
    }

    @Override
    public void register(String oaid) {
    }

    @Override
    public void pay(ReportBean reportBean) {
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void submitMediaData(String event, JSONObject obj) {
        Log.i(TAG, "media event " + event + " " + obj);
    }
}
