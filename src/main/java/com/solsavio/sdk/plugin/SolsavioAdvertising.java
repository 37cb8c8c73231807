/*
 * Keeps one process-wide wrapper around the advertising plugin from GrPluginFactory and passes SDK
 * setup, registration, payment reports, media data and activity lifecycle calls on to it. The
 * no-argument init() must run first because it fills advertisingPlugin. Until it runs, or if the
 * factory returns null, every forwarding method returns without acting and the queries return null
 * or false. Each public method is a null check followed by one call on the plugin.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.ReportBean;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRAdvertising;

import org.json.JSONObject;

public class SolsavioAdvertising {
    /**
     * Marked volatile so that the double-checked creation in getInstance hands other threads a
     * fully built object.
     */
    private static volatile SolsavioAdvertising instance;
    private volatile Activity context;
    /**
     * Stays null until init() runs. A factory result of another type would make the cast in init()
     * throw ClassCastException.
     */
    private GRAdvertising advertisingPlugin;

    private SolsavioAdvertising(){
    }

    /**
     * Each call asks the factory again and replaces the reference, so a later call that gets null
     * switches the wrapper back to doing nothing.
     */
    public void init(){
        advertisingPlugin = (GRAdvertising) GrPluginFactory.getInstance().initPluginWithoutActivity(GRAdvertising.PLUGIN_TYPE);
    }

    /**
     * The first check skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static SolsavioAdvertising getInstance(){
        if (null == instance) {
            synchronized (SolsavioAdvertising.class){
                if (null == instance){
                    instance = new SolsavioAdvertising();
                }
            }
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * This overload configures an already fetched plugin with params. If init() has not filled the
     * plugin, it returns without any error.
     */
    public void init(GrSDKParams params){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.init(params);
    }

    /**
     * Returns null rather than an empty string when there is no plugin, so callers must handle
     * null.
     */
    public String version(){
        if (null == advertisingPlugin){
            return null;
        }
        return advertisingPlugin.version();
    }

    public void register(String oaid){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.register(oaid);
    }

    public void pay(ReportBean reportBean){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.pay(reportBean);
    }

    public void addCart(GrPayParams grPayParams){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.addCart(grPayParams);
    }

    public void submitMediaData(String oaid, JSONObject jsonObject){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.submitMediaData(oaid, jsonObject);
    }
    public void payReportEvent(ReportBean reportBean){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.payReportEvent(reportBean);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume(){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.onResume();
    }

    public void onPause(){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.onPause();
    }

    public void onDestory(){
        if (null == advertisingPlugin){
            return;
        }
        advertisingPlugin.onDestory();
    }

    /**
     * Asks whether the plugin as a whole is usable. isSupport(param) instead asks about one named
     * method through isSupportMethod.
     */
    public boolean isSupported(){
        if (null == advertisingPlugin){
            return false;
        }
        return advertisingPlugin.isSupported();
    }

    public boolean isSupport(String param){
        if (null == advertisingPlugin){
            return false;
        }
        return advertisingPlugin.isSupportMethod(param);
    }
}
