/*
 * Turns a numeric plugin type into an instance. It looks up the class name in the params GrSDK
 * loaded, loads that class by reflection and calls either its no-argument constructor or its
 * Activity constructor. Every failure is logged and becomes null, so callers must null-check the
 * result and cast it themselves.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates plugins by type. The class comes from the SDK param "plugin.<type>"; a missing entry or a
 * class that cannot be created gives null.
 */
public class GrPluginFactory {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static GrPluginFactory instance;

    private GrPluginFactory() {
    }

    public static GrPluginFactory getInstance() {
        if (null == instance) {
            instance = new GrPluginFactory();
        }
        return instance;
    }

    private String pluginName(int type) {
        // Null params, before onAppAttachBaseContext has run, are treated like a missing entry.
        // Example: type 2 reads the key "plugin.2".
        GrSDKParams params = GrSDK.getInstance().getSDKParams();
        String name = params == null ? null : params.getString("plugin." + type);
        if (TextUtils.isEmpty(name)) {
            LogUtil.i("no plugin configured for type " + type);
            return null;
        }
        return name;
    }

    private void fail(int type, String name, Exception e) {
        // Reflection wraps a constructor's own exception in InvocationTargetException, so the
        // underlying cause is logged instead of the wrapper.
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        LogUtil.e("plugin " + type + " (" + name + ") failed: " + cause);
    }

    /**
     * Uses the plugin's no-argument constructor.
     */
    public Object initPluginWithoutActivity(int type) {
        String name = pluginName(type);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            fail(type, name, e);
            return null;
        }
    }

    /**
     * Uses the plugin's constructor that takes the Activity.
     */
    public Object initPlugin(int type, Activity activity) {
        String name = pluginName(type);
        if (name == null) {
            return null;
        }
        try {
            // The class must declare a constructor taking exactly one Activity. A plugin with only
            // a no-argument constructor fails here with NoSuchMethodException and yields null.
            return Class.forName(name).getDeclaredConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            fail(type, name, e);
            return null;
        }
    }
}
