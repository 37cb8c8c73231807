/*
 * Defines the Honor OAID plugin contract: support and init queries plus a getOAID call that
 * returns nothing.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRHonorOaid extends GRPlugin{
    /**
     * Factory key used by SolsavioHonorOaid.init().
     */
    public static final int PLUGIN_TYPE = 20;
    boolean isSupported();
    boolean isInited();
    void getOAID();
}
