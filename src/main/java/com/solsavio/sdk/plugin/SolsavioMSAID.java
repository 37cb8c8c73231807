package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRMSAID;

/**
 * Wrapper over the MSA OAID plugin (type 8). All calls do nothing or return false until init()
 * has loaded it.
 */
public class SolsavioMSAID {
    private static SolsavioMSAID instance;
    private GRMSAID msaidPlugin;

    private SolsavioMSAID(){
    }

    public void init(){
        msaidPlugin = (GRMSAID) GrPluginFactory.getInstance().initPluginWithoutActivity(GRMSAID.PLUGIN_TYPE);
    }

    public static SolsavioMSAID getInstance(){
        if (null == instance) {
            instance = new SolsavioMSAID();
        }
        return instance;
    }

    public boolean isSupport(String param){
        if (null == msaidPlugin){
            return false;
        }
        return msaidPlugin.isSupportMethod(param);
    }

    public boolean isInited(){
        if (null == msaidPlugin){
            return false;
        }
        return msaidPlugin.isInited();
    }

    /**
     * Returns nothing. The plugin stores the OAID itself.
     */
    public void getOAID(){
        if (null == msaidPlugin){
            return;
        }
        msaidPlugin.getOAID();
    }

    public boolean isSupported(){
        if (null == msaidPlugin){
            return false;
        }
        return msaidPlugin.isSupported();
    }
}
