/*
 * Lifecycle listener for the msaid plugin: the attach and configuration callbacks only log through
 * LogUtil, and onProxyCreate initialises the SolsavioMSAID singleton and then calls its isInited.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.utils.LogUtil;

public class MSAApplication implements GRApplicationListener
{
    @Override
    public void onProxyAttachBaseContext(Context base) {
        LogUtil.i("plugin--msaid--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        LogUtil.i("plugin--msaid--onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate() {
        LogUtil.i("plugin--msaid--onProxyCreate");
        SolsavioMSAID.getInstance().init();
        // Its boolean result is not used.
        SolsavioMSAID.getInstance().isInited();
    }
}
