package com.solsavio.sdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application hooks of a plugin. GrSDK creates the classes named under
 * Constants.APP_PROXY_NAME and calls them from the Application's own steps.
 */
public interface GRApplicationListener {
    void onProxyAttachBaseContext(Context base);
    void onProxyCreate();
    void onProxyConfigurationChanged(Configuration config);
}
