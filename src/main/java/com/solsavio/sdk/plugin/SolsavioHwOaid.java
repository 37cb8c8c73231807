package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRHwOaid;

/**
 * Wrapper over the Huawei OAID plugin (type 19). All calls do nothing or return false until init()
 * has loaded it.
 */
public class SolsavioHwOaid {
    private static SolsavioHwOaid instance;
    private GRHwOaid HwOaidPlugin;

    private SolsavioHwOaid(){
    }

    public void init(){
        HwOaidPlugin = (GRHwOaid) GrPluginFactory.getInstance().initPluginWithoutActivity(GRHwOaid.PLUGIN_TYPE);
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
        if (null == HwOaidPlugin){
            return false;
        }
        return HwOaidPlugin.isSupportMethod(param);
    }

    public boolean isInited(){
        if (null == HwOaidPlugin){
            return false;
        }
        return HwOaidPlugin.isInited();
    }

    /**
     * Returns nothing. Any OAID value has to come from the plugin itself.
     */
    public void getOAID(){
        if (null == HwOaidPlugin){
            return;
        }
        HwOaidPlugin.getOAID();
    }

    public boolean isSupported(){
        if (null == HwOaidPlugin){
            return false;
        }
        return HwOaidPlugin.isSupported();
    }
}
