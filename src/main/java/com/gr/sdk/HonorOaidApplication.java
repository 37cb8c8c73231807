/*
 * Lifecycle listener for the honor_oaid plugin: the attach and configuration callbacks only log,
 * and onProxyCreate initialises the SolsavioHonorOaid singleton and then calls its isInited, in
 * that order.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.plugin.SolsavioHonorOaid;

public class HonorOaidApplication implements GRApplicationListener
{
    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("GAO_RE", "plugin--honor_oaid--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        Log.i("GAO_RE", "plugin--honor_oaid--onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate() {
        Log.i("GAO_RE", "plugin--honor_oaid--onProxyCreate");
        SolsavioHonorOaid.getInstance().init();
        // Its boolean result is not used.
        SolsavioHonorOaid.getInstance().isInited();
    }
}
