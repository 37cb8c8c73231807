package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRHonorOaid;

/**
 * Wrapper over the Honor OAID plugin (type 20). All calls do nothing or return false until init()
 * has loaded it.
 */
public class SolsavioHonorOaid {
    private static SolsavioHonorOaid instance;
    private GRHonorOaid HonorOaidPlugin;

    private SolsavioHonorOaid(){
    }

    public void init(){
        HonorOaidPlugin = (GRHonorOaid) GrPluginFactory.getInstance().initPluginWithoutActivity(GRHonorOaid.PLUGIN_TYPE);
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
        if (null == HonorOaidPlugin){
            return false;
        }
        return HonorOaidPlugin.isSupportMethod(param);
    }

    public boolean isInited(){
        if (null == HonorOaidPlugin){
            return false;
        }
        return HonorOaidPlugin.isInited();
    }

    /**
     * Returns nothing. Any OAID value has to come from the plugin itself.
     */
    public void getOAID(){
        if (null == HonorOaidPlugin){
            return;
        }
        HonorOaidPlugin.getOAID();
    }

    public boolean isSupported(){
        if (null == HonorOaidPlugin){
            return false;
        }
        return HonorOaidPlugin.isSupported();
    }
}
