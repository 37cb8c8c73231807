/*
 * Lazily creates one wrapper around the Honor OAID plugin taken from GrPluginFactory. init() must
 * be called to fetch the plugin. Before that, or when the factory yields null, the boolean queries
 * return false and getOAID() does nothing. SolsavioOAID routes here for Honor devices that are not
 * on HarmonyOS. getOAID() returns void, so no identifier comes back through this class.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRHonorOaid;

public class SolsavioHonorOaid {
    private static SolsavioHonorOaid instance;
    /**
     * Null until init() stores what the factory returns for this plugin type.
     */
    private GRHonorOaid honorOaidPlugin;

    private SolsavioHonorOaid(){
    }

    public void init(){
        honorOaidPlugin = (GRHonorOaid) GrPluginFactory.getInstance().initPluginWithoutActivity(GRHonorOaid.PLUGIN_TYPE);
    }

    /**
     * Unlike SolsavioAdvertising, creation here is not locked.
     */
    public static SolsavioHonorOaid getInstance(){
        if (null == instance) {
            instance = new SolsavioHonorOaid();
        }
        return instance;
    }

    public boolean isSupport(String param){
        if (null == honorOaidPlugin){
            return false;
        }
        return honorOaidPlugin.isSupportMethod(param);
    }

    /**
     * A false result covers both "no plugin fetched" and "plugin not initialised", and callers
     * cannot tell these apart.
     */
    public boolean isInited(){
        if (null == honorOaidPlugin){
            return false;
        }
        return honorOaidPlugin.isInited();
    }

    public void getOAID(){
        if (null == honorOaidPlugin){
            return;
        }
        honorOaidPlugin.getOAID();
    }

    public boolean isSupported(){
        if (null == honorOaidPlugin){
            return false;
        }
        return honorOaidPlugin.isSupported();
    }
}
