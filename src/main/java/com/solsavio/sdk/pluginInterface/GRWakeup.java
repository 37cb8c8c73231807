/*
 * Defines the wakeup plugin contract, whose two calls each take the Activity that SolsavioWakeup
 * passes through.
 */
package com.solsavio.sdk.pluginInterface;

import android.app.Activity;

public interface GRWakeup extends GRPlugin{
    /**
     * Factory key used by SolsavioWakeup.init().
     */
    public static final int PLUGIN_TYPE = 16;
    void initSDK(Activity activity);
    void wakeup(Activity activity);
}
