/*
 * Lazily creates one wrapper around the Huawei OAID plugin from GrPluginFactory. init() must run
 * first to fetch it. Without a plugin, the queries return false and getOAID() does nothing.
 * SolsavioOAID sends both Huawei devices and Honor devices on HarmonyOS here, so this wrapper
 * needs init() on either brand.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRHwOaid;

public class SolsavioHwOaid {
    private static SolsavioHwOaid instance;
    /**
     * Null until init() runs or whenever the factory returned null.
     */
    private GRHwOaid hwOaidPlugin;

    private SolsavioHwOaid(){
    }

    public void init(){
        hwOaidPlugin = (GRHwOaid) GrPluginFactory.getInstance().initPluginWithoutActivity(GRHwOaid.PLUGIN_TYPE);
    }

    /**
     * Unlike SolsavioAdvertising, creation here is not locked.
     */
    public static SolsavioHwOaid getInstance(){
        if (null == instance) {
            instance = new SolsavioHwOaid();
        }
        return instance;
    }

    public boolean isSupport(String param){
        if (null == hwOaidPlugin){
            return false;
        }
        return hwOaidPlugin.isSupportMethod(param);
    }

    /**
     * Returns false both when no plugin exists and when the plugin reports it is not initialised.
     */
    public boolean isInited(){
        if (null == hwOaidPlugin){
            return false;
        }
        return hwOaidPlugin.isInited();
    }

    public void getOAID(){
        if (null == hwOaidPlugin){
            return;
        }
        hwOaidPlugin.getOAID();
    }

    public boolean isSupported(){
        if (null == hwOaidPlugin){
            return false;
        }
        return hwOaidPlugin.isSupported();
    }
}
