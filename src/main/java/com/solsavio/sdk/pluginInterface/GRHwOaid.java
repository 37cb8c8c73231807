package com.solsavio.sdk.pluginInterface;

public interface GRHwOaid extends GRPlugin{
    /**
     * Factory key used by SolsavioHwOaid.init().
     */
    public static final int PLUGIN_TYPE = 19;
    boolean isSupported();
    boolean isInited();
    void getOAID();
}
