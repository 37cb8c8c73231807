/*
 * Lazily creates one wrapper that forwards SDK setup and wake-up calls, each carrying an Activity,
 * to the wakeup plugin from GrPluginFactory. The no-argument init() fetches the plugin and must
 * come first. After that, initSDK and wakeup pass their Activity straight through. Without a
 * plugin, both return without acting and isSupport returns false.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRWakeup;

public class SolsavioWakeup {
    private static SolsavioWakeup instance;
    private GRWakeup wakeupPlugin;

    private SolsavioWakeup(){
    }

    public static SolsavioWakeup getInstance(){
        if (null == instance) {
            instance = new SolsavioWakeup();
        }
        return instance;
    }

    /**
     * The plugin is fetched without an Activity. The Activity is supplied later, on each initSDK
     * or wakeup call.
     */
    public void init(){
        wakeupPlugin = (GRWakeup) GrPluginFactory.getInstance().initPluginWithoutActivity(GRWakeup.PLUGIN_TYPE);
    }

    public boolean isSupport(String param){
        if (null == wakeupPlugin){
            return false;
        }
        return wakeupPlugin.isSupportMethod(param);
    }

    public void initSDK(Activity context){
        if (null == wakeupPlugin){
            return;
        }
        wakeupPlugin.initSDK(context);
    }

    public void wakeup(Activity context){
        if (null == wakeupPlugin){
            return;
        }
        wakeupPlugin.wakeup(context);
    }
}
