/*
 * A lazily created singleton that forwards game calls to GrSDK and the plugins it holds. Account
 * actions go through userPlugin, which skips plugins that are missing or do not offer the method.
 * Pay first requests an order id asynchronously and only then calls the pay plugin. Activity
 * lifecycle calls go to GrSDK's activity callback when one is set, and resume, pause, destroy and
 * permission results also go to SolsavioAdvertising. Outcomes reach the game through
 * GrSDK.onResult or the GrSDKCallBack.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioAdvertising;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.service.GROrderService;
import com.solsavio.sdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * Facade of the channel SDK for the game: application steps, init, account, pay, reports and the
 * Activity lifecycle.
 */
public class GrAPI {
    /**
     * Created on the first getInstance call.
     */
    private static GrAPI instance;

    private GrAPI() {
    }

    public static GrAPI getInstance() {
        if (null == instance) {
            instance = new GrAPI();
        }
        return instance;
    }

    public void grOnAppAttachBaseContext(Application app, Context base) {
        GrSDK.getInstance().onAppAttachBaseContext(app, base);
    }

    /**
     * The app argument is not passed on, since GrSDK.onAppCreate is called without arguments.
     */
    public void grOnAppCreate(Application app) {
        GrSDK.getInstance().onAppCreate();
    }

    public void grOnAppConfigurationChanged(Application app, Configuration config) {
        GrSDK.getInstance().onAppConfigurationChanged(config);
    }

    public void grInitSDK(Activity activity, GrSDKCallBack callBack) {
        GrSDK.getInstance().init(activity, callBack);
    }

    /**
     * The user plugin when it offers the method, else null.
     */
    private GrUserAdapter userPlugin(String method) {
        GrUserAdapter plugin = GrSDK.getInstance().getUserPlugin();
        // A missing plugin and an unsupported method are treated alike: the call is logged and
        // skipped.
        if (plugin == null || !plugin.isSupportMethod(method)) {
            LogUtil.i("user plugin does not support " + method);
            return null;
        }
        return plugin;
    }

    public void grLogin(Activity activity) {
        // When login is unsupported the game gets no result, only a log line; logout and
        // submitExtraData behave the same.
        GrUserAdapter plugin = userPlugin("login");
        if (plugin != null) {
            plugin.login();
        }
    }

    public void grLogout(Activity activity) {
        GrUserAdapter plugin = userPlugin("logout");
        if (plugin != null) {
            plugin.logout();
        }
    }

    public void grSubmitExtendData(Activity activity, GrUserExtraData data) {
        GrUserAdapter plugin = userPlugin("submitExtraData");
        if (plugin != null) {
            plugin.submitExtraData(data);
        }
    }

    public void grExit(Activity activity) {
        GrUserAdapter plugin = userPlugin("exit");
        if (plugin != null) {
            plugin.exit();
        } else if (GrSDK.getInstance().getCallBack() != null) {
            GrSDK.getInstance().getCallBack().onExit();
        }
    }

    /**
     * Gets an order id from the passport server, sets it on params and hands them to the pay
     * plugin. A failed request or a failure reply reports a pay failure.
     */
    public void grPay(Activity activity, final GrPayParams params) {
        final GRPay payPlugin = GrSDK.getInstance().getPayPlugin();
        if (payPlugin == null || !payPlugin.isSupportMethod("pay")) {
            // Code 11 is reported both here and when the order-id request fails.
            GrSDK.getInstance().onResult(11, "no pay plugin");
            return;
        }
        // The pay plugin sees the params only after this asynchronous reply, and the same params
        // object is changed in place.
        GROrderService.getInstance().getOrderID(Constants.GET_THIRD_ORDER_ID, params, new HttpCallBack() {
            @Override
            public void onFailure(int taskId, String msg) {
                LogUtil.e("order id failed: " + msg);
                GrSDK.getInstance().onResult(11, "order id failed: " + msg);
            }

            @Override
            public void onResponse(int taskId, Object orderID) {
                // The reply is cast to String, so anything else from the service throws
                // ClassCastException here.
                params.setOrderID((String) orderID);
                payPlugin.pay(params);
            }
        });
    }

    public void grSubmitMediaEvent(String event, JSONObject obj) {
        SolsavioAdvertising.getInstance().submitMediaData(event, obj);
    }

    public void grShowAccountDialog(final Activity activity) {
        GrTokenBean token = GrSDK.getInstance().getLoginToken();
        // Example: user "abc" with ID 42 shows 用户名：abc and 用户ID：42 on two lines.
        final String message = token == null ? "当前没有登录的账号"
                : "用户名：" + token.getUsername() + "\n用户ID：" + token.getUserID();
        showDialog(activity, "账号", message);
    }

    public void grShowCustomerDialog(final Activity activity) {
        GrSDKParams params = GrSDK.getInstance().getSDKParams();
        // Missing params, a missing key and an empty value all show the placeholder text.
        String url = params == null ? null : params.getString(Constants.SOLSAVIO_KFADDRESS_URL);
        showDialog(activity, "客服", TextUtils.isEmpty(url) ? "暂无客服地址" : "客服地址：" + url);
    }

    private void showDialog(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, and no dialog is shown once the Activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Looked up on every call, so a callback set after init is still reached.
     */
    private GRActivityCallback activityCallback() {
        return GrSDK.getInstance().getActivityCallback();
    }

    public void grOnStart() {
        if (activityCallback() != null) {
            activityCallback().onStart();
        }
    }

    public void grOnRestart() {
        if (activityCallback() != null) {
            activityCallback().onRestart();
        }
    }

    public void grOnResume() {
        if (activityCallback() != null) {
            activityCallback().onResume();
        }
        // Advertising gets resume, pause and destroy even when no activity callback is set.
        SolsavioAdvertising.getInstance().onResume();
    }

    public void grOnPause() {
        if (activityCallback() != null) {
            activityCallback().onPause();
        }
        SolsavioAdvertising.getInstance().onPause();
    }

    public void grOnStop() {
        if (activityCallback() != null) {
            activityCallback().onStop();
        }
    }

    public void grOnDestroy() {
        if (activityCallback() != null) {
            activityCallback().onDestroy();
        }
        SolsavioAdvertising.getInstance().onDestory();
    }

    public void grOnNewIntent(Intent intent) {
        if (activityCallback() != null) {
            activityCallback().onNewIntent(intent);
        }
    }

    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (activityCallback() != null) {
            activityCallback().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void grOnConfigurationChanged(Configuration config) {
        if (activityCallback() != null) {
            activityCallback().onConfigurationChanged(config);
        }
    }

    /**
     * Reports -270 to the game when every permission was granted, -271 otherwise.
     */
    public void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback() != null) {
            activityCallback().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        SolsavioAdvertising.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array counts as not granted; [0, 0] stays true and reports -270, while [0, -1]
        // stops at the -1 and reports -271.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // The game hears the result only after the plugins and advertising have handled it.
        GrSDKCallBack callBack = GrSDK.getInstance().getCallBack();
        if (callBack != null) {
            callBack.onPermissionsResult(granted ? -270 : -271);
        }
    }
}
