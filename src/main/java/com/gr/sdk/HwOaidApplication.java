/*
 * Lifecycle listener for the hwoaid plugin: the attach and configuration callbacks only log, and
 * onProxyCreate initialises the SolsavioHwOaid singleton and then calls its isInited, in that
 * order.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.plugin.SolsavioHwOaid;

public class HwOaidApplication implements GRApplicationListener
{
    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("GAO_RE", "plugin--hwoaid--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        Log.i("GAO_RE", "plugin--hwoaid--onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate() {
        Log.i("GAO_RE", "plugin--hwoaid--onProxyCreate");
        SolsavioHwOaid.getInstance().init();
        // Its boolean result is not used.
        SolsavioHwOaid.getInstance().isInited();
    }
}
