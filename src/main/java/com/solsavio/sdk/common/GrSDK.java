/*
 * Calls arrive in a fixed order. onAppAttachBaseContext loads the config into sdkParams and builds
 * the application listeners. onAppCreate and onAppConfigurationChanged then forward to those
 * listeners. Finally, init with the game Activity creates the pay and user plugins. Plugins report
 * back through onResult and onLoginResult, which turn their results into GrSDKCallBack codes, and
 * loginToken holds the session from a successful auth until onLogout.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioAdvertising;
import com.solsavio.sdk.plugin.SolsavioOAID;
import com.solsavio.sdk.plugin.SolsavioWakeup;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.service.GRVerifyService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * State of the channel SDK: the Application, the game Activity, the params, the plugins and the
 * game's callback. Plugins report to the game through onResult, onLoginResult and onLogout.
 */
public class GrSDK {
    /**
     * Opened from the assets of the base Context; a missing file is only logged and leaves the
     * params empty.
     */
    public static final String CONFIG_FILE = "solsavio_developer_config.properties";

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static GrSDK instance;
    private Application application;
    /**
     * The Activity given to init; null until init runs.
     */
    private Activity context;
    private GrSDKParams sdkParams;
    private GrSDKCallBack callBack;
    private GRActivityCallback activityCallback;
    private GRAddNewCallBack.GetTokenData tokenCallBack;
    /**
     * Refilled on each onAppAttachBaseContext.
     */
    private final List<GRApplicationListener> applicationListeners = new ArrayList<>();
    private GrUserAdapter userPlugin;
    private GRPay payPlugin;
    /**
     * Set only by a successful auth reply, cleared by onLogout.
     */
    private GrTokenBean loginToken;

    private GrSDK() {
    }

    public static GrSDK getInstance() {
        if (null == instance) {
            instance = new GrSDK();
        }
        return instance;
    }

    /**
     * Keeps the Application, reads the config from base's assets and creates the application
     * listeners it names under Constants.APP_PROXY_NAME (comma-separated).
     */
    public void onAppAttachBaseContext(Application app, Context base) {
        application = app;
        sdkParams = new GrSDKParams(loadConfig(base));
        // Cleared first, so a repeated attach does not register the same listeners twice.
        applicationListeners.clear();
        String names = sdkParams.getString(Constants.APP_PROXY_NAME);
        if (!TextUtils.isEmpty(names)) {
            // Example: "a.B, ,c.D" yields a.B and c.D after trimming; the blank piece is skipped.
            for (String name : names.split(",")) {
                name = name.trim();
                if (name.isEmpty()) {
                    continue;
                }
                try {
                    // A class that cannot be found, has no no-argument constructor or is not a
                    // GRApplicationListener is logged and skipped, and the remaining names still
                    // load.
                    applicationListeners.add((GRApplicationListener) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (Exception e) {
                    LogUtil.e("application listener " + name + " failed: " + e);
                }
            }
        }
        // Listeners are called only after all of them have been created, in the order they were
        // listed.
        for (GRApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate() {
        for (GRApplicationListener listener : applicationListeners) {
            listener.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration config) {
        for (GRApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(config);
        }
    }

    private Properties loadConfig(Context base) {
        Properties properties = new Properties();
        try (InputStream in = base.getAssets().open(CONFIG_FILE)) {
            // Read as UTF-8 so non-ASCII values survive; Properties.load on a raw InputStream
            // would decode ISO-8859-1.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.e("cannot read " + CONFIG_FILE + ": " + e);
        }
        return properties;
    }

    /**
     * Runs only after the player agreed to the privacy terms, so it records that consent first.
     * The user plugin reports the init result through onResult; without one, init fails here.
     */
    public void init(Activity activity, GrSDKCallBack callBack) {
        // The callback is stored before any plugin is created, because onResult drops results
        // while callBack is null and the steps below may report through it.
        this.context = activity;
        this.callBack = callBack;
        SPUtil.share(Constants.IS_AGREED_PRIVACY, true);
        SolsavioOAID.getInstance().getOAID();
        SolsavioAdvertising.getInstance().init();
        SolsavioAdvertising.getInstance().init(sdkParams);
        SolsavioWakeup.getInstance().init();
        SolsavioWakeup.getInstance().initSDK(activity);
        // The pay plugin is optional: a missing or wrong-type plugin leaves payPlugin null without
        // reporting an error.
        Object pay = GrPluginFactory.getInstance().initPlugin(GRPay.PLUGIN_TYPE, activity);
        payPlugin = pay instanceof GRPay ? (GRPay) pay : null;
        Object user = GrPluginFactory.getInstance().initPlugin(GrUserAdapter.PLUGIN_TYPE, activity);
        // instanceof also rejects null, so a configured class that is not a GrUserAdapter counts
        // the same as a missing one.
        userPlugin = user instanceof GrUserAdapter ? (GrUserAdapter) user : null;
        if (userPlugin == null) {
            onResult(Constants.SDK_INIT_ERROR, "no user plugin");
        }
    }

    /**
     * Codes from the plugins: 1 init success, 0 init failure, 7 login failure ("login cancel" is a
     * cancel), 10 pay success, 11 pay failure ("pay cancel" is a cancel).
     */
    public void onResult(int code, String msg) {
        LogUtil.i("onResult " + code + ": " + msg);
        // Results that arrive before init has stored a callback are only logged.
        if (callBack == null) {
            return;
        }
        switch (code) {
            case Constants.SDK_INIT_SUCCESS:
                callBack.onInitResult(0);
                break;
            case Constants.SDK_INIT_ERROR:
                callBack.onInitResult(-1);
                break;
            // Code 7 is either a cancel or a failure whose message is wrapped in a GrTokenBean for
            // the game.
            case 7:
                if ("login cancel".equals(msg)) {
                    callBack.onLoginCancel();
                } else {
                    callBack.onLoginResult(new GrTokenBean(msg));
                }
                break;
            case 10:
                callBack.onPayResult(-962);
                break;
            case 11:
                // Example: code 11 with "pay cancel" gives -960; any other message, including
                // null, gives -961.
                callBack.onPayResult("pay cancel".equals(msg) ? -960 : -961);
                break;
            default:
                LogUtil.i("unhandled result code " + code);
                break;
        }
    }

    /**
     * Exchanges the channel login data for a passport token and reports the result to the game.
     */
    public void onLoginResult(String data, Context ctx) {
        GRVerifyService.getInstance().auth(ctx, Constants.AUTH, data, new HttpCallBack() {
            @Override
            public void onFailure(int taskId, String msg) {
                LogUtil.e("auth request failed: " + msg);
                DialogHelper.hideProgressDialog();
                if (callBack != null) {
                    // The game receives a bean built from the error text, so onLoginResult covers
                    // both outcomes.
                    callBack.onLoginResult(new GrTokenBean(msg));
                }
            }

            @Override
            public void onResponse(int taskId, Object ret) {
                String body = ret == null ? null : ret.toString();
                // The raw body goes to the token callback before parsing, so it is passed on
                // whatever the parse result turns out to be.
                if (tokenCallBack != null) {
                    tokenCallBack.onGetTokenData(body);
                }
                GrTokenBean bean = GRVerifyService.getInstance().parseAuthResult(body);
                // Plugins opt in by naming "loginAuthResult" in isSupportMethod; GrUserAdapter
                // answers false by default.
                if (userPlugin != null && userPlugin.isSupportMethod("loginAuthResult")) {
                    userPlugin.loginAuthResult(bean);
                }
                // Only a successful bean replaces loginToken; a failed login keeps the earlier
                // token.
                if (bean.isSuc()) {
                    loginToken = bean;
                }
                if (callBack != null) {
                    callBack.onLoginResult(bean);
                }
            }
        });
    }

    public void onLogout() {
        // Cleared before the game is told, so getLoginToken already returns null inside
        // onLogoutResult.
        loginToken = null;
        if (callBack != null) {
            callBack.onLogoutResult(-981);
        }
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public GrSDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * Null until onAppAttachBaseContext has loaded the params.
     */
    public String getDomain() {
        return sdkParams == null ? null : sdkParams.getString(Constants.DOMAIN);
    }

    public String getSDKVersionCode() {
        return BaseApi.getInstance().getVersion();
    }

    public GrSDKCallBack getCallBack() {
        return callBack;
    }

    public GRActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(GRActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * Only one token callback is kept: a new one replaces the old, and null switches it off.
     */
    public void setTokenCallBack(GRAddNewCallBack.GetTokenData tokenCallBack) {
        this.tokenCallBack = tokenCallBack;
    }

    public GrUserAdapter getUserPlugin() {
        return userPlugin;
    }

    public GRPay getPayPlugin() {
        return payPlugin;
    }

    /**
     * The account of the last successful login; null before one and after logout.
     */
    public GrTokenBean getLoginToken() {
        return loginToken;
    }
}
