/*
 * Contract of the MSA OAID plugin: support and init checks, plus an OAID request returning
 * nothing.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.common.Constants;

public interface GRMSAID extends GRPlugin{
    /**
     * Factory key used by SolsavioMSAID.init().
     */
    public static final int PLUGIN_TYPE = Constants.PLUGIN_TYPE_MSAID;
    boolean isSupported();
    boolean isInited();
    void getOAID();
}
