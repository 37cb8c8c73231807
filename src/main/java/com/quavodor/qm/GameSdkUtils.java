/*
 * Connects the game's JavaScript layer with a platform SDK. SDK callbacks registered in init
 * become JSON messages of the form {key, data}, which sendToGame pushes to JS. Messages that JS
 * sends on the sendToNative interface are parsed and passed to receiveGameMsgHandler, which
 * dispatches them to SDK calls for login, pay, reporting and navigation. init must run first, and
 * sendToGame drops everything until initEgretNative has stored the runtime. Login state lives in
 * static fields that both directions share: loginData buffers credentials that arrive before the
 * game asks for them, and calledLogin marks a pending game request.
 */
package com.quavodor.qm;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.dorratia.cdk.DorratiaCallback;
import com.dorratia.cdk.DorratiaCode;
import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.LoginParams;
import com.dorratia.cdk.PayOrder;
import com.dorratia.cdk.ReportTypeConstant;
import com.dorratia.cdk.RoleInfo;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game's JS runtime and the Dorratia SDK. It turns SDK callbacks into sendToJS messages
 * and routes sendToNative messages to SDK calls. All state is static and shared across the
 * process.
 */
class GameSdkUtils {

    private static String TAG = "[GameSdkUtils]";
    /**
     * SEND_TAG labels logs about outgoing messages to JS, and RECEIVE_TAG labels logs about
     * incoming ones.
     */
    private static String SEND_TAG = "[NativeToGame]";
    private static String RECEIVE_TAG = "[GameToNative]";
    /**
     * Set by init and null before it; every SDK call, loading-view change and startActivity in
     * this class goes through this activity.
     */
    public static MainActivity content;  //App上下文
    public static EgretNativeAndroid egretNative;

    /**
     * Becomes true only on a successful init result; a game login request that arrives while it is
     * false does not reach the SDK.
     */
    public static Boolean htOpenSDK_Inited = false;     //IT初始化状态
    /**
     * Set when the game asks to log in before the SDK finished initialising.
     */
    public static Boolean reqLogin = false;           //请求登录一次
    /**
     * True only after credentials were delivered to the game; the account switch callback, the
     * logout callback and logout() clear it, and gameLogin does nothing while it is set.
     */
    public static Boolean logined = false;
    /**
     * Set when an SDK login is cancelled or fails.
     */
    public static Boolean reLogin = false;

    /**
     * Holds converted credentials that came in with no pending game request, or after an account
     * switch, until gameLogin hands them over.
     */
    public static JSONObject loginData = null;
    public static Boolean calledLogin = false;  //游戏已请求登录
    public static LoginParams mLoginParams = null;


    /**
     * SEND_TO_JS is the JS-side interface called by sendToGame; the other two names are registered
     * as native listeners in nativeListenerEvent.
     */
    public static String SEND_TO_JS = "sendToJS";
    public static String SEND_TO_NATIVE = "sendToNative";
    public static String SEND_TO_SAVE = "sendToSave";


    /**
     * Debug mode is on unless ComConst.isNormal is set.
     */
    public static void init(MainActivity activity) {
        content = activity;

        //初始化IT SDK
        DorratiaOpenSDK.getInstance().setDebug(!ComConst.isNormal);
        DorratiaOpenSDK.getInstance().init(content, new DorratiaCallback() {
            @Override
            public void onInitResult(int retCode, String errMsg) {
                // Only success marks the SDK ready and asks the activity to start the native
                // runtime; on failure the result is only logged and nothing here retries.
                if (retCode == DorratiaCode.INIT_SUCCESS) {
                    htOpenSDK_Inited = true;
                    content.initEgretNative();

                    Log.i("DorratiaOpenSDK", "init success");
                } else {
                    Log.i("DorratiaOpenSDK", "init fail");
                }
            }

            @Override
            public void onLoginResult(int retCode, LoginParams loginParams) {
                // The params are kept because gamePay reads snKey from them; loginToGame then
                // either delivers the data or buffers it.
                if (retCode == DorratiaCode.LOGIN_SUCCESS) {
                    mLoginParams = loginParams;
                    loginToGame(convertLoginData(loginParams));
                } else if (retCode == DorratiaCode.LOGIN_CANCEL) {
                    Log.i("DorratiaOpenSDK", "login cancel");
                    reLogin = true;
                } else {
                    reLogin = true;
                    Log.i("DorratiaOpenSDK", "login fail");
                }
            }

            @Override
            public void onSwitchAccount(LoginParams loginParams) {
                Log.i("DorratiaOpenSDK", "switchAccount success");
                logined = false;
                mLoginParams = loginParams;

                //显示登录等待画面
                content.showLoadingView();
                //切换数据
                loginData = convertLoginData(loginParams);
                sendToGame(SendKey.switchAccount, null);//弹出登录
            }

            @Override
            public void onLogout() {
                logined = false;
                Log.i("DorratiaOpenSDK", "logout success");

                //显示登录等待画面
                content.showLoadingView();
                sendToGame(SendKey.switchAccount, null);//弹出登录
            }

            @Override
            public void onPayResult(int retCode, String errMsg) {
                if (retCode == DorratiaCode.PAY_SUCCESS) {
                    Log.i("DorratiaOpenSDK", "pay success");
                } else if (retCode == DorratiaCode.PAY_CANCEL) {
                    Log.i("DorratiaOpenSDK", "pay cancel");
                } else {
                    Log.i("DorratiaOpenSDK", "pay fail");
                }
                JSONObject data = null;
                try {
                    data = new JSONObject();
                    // The game gets 1 only for success; cancel and failure both map to 0.
                    int resCode = retCode == DorratiaCode.PAY_SUCCESS ? 1 : 0;
                    data.put("resCode", resCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // With data null, nothing is sent to the game.
                    data = null;
                }

                if (data != null) {
                    sendToGame(SendKey.pay, data);
                }
            }

            @Override
            public void onExit() {
                Log.i("DorratiaOpenSDK", "exit success");
                content.exitGame();
            }

            // 检查游戏渠道是否开放充值
            @Override
            public void onGamePay(final Boolean isPay) {

                Log.i("DorratiaOpenSDK", "isPay:" + isPay);
                JSONObject data = null;
                try {
                    data = new JSONObject();
                    // 1 when the channel allows charging, else 0; this is the reply to the game's
                    // chargeopen request, which only starts the SDK query.
                    int chargeState = isPay ? 1 : 0;
                    data.put("isGamePay", chargeState);
                } catch (JSONException e) {
                    Log.d(TAG, e.getMessage());
                }

                if (data != null) {
                    sendToGame(SendKey.chargeopen, data);
                }
            }

        });
    }

    /**
     * If any base field fails to go into the JSON, null is returned, and loginToGame ignores null;
     * a failure while adding device fields is swallowed and leaves the fields added so far.
     */
    private static JSONObject convertLoginData(LoginParams loginParams) {
        Log.i("DorratiaOpenSDK", "login success");
        Log.i("DorratiaOpenSDK", "openId:" + loginParams.getOpenId());
        Log.i("DorratiaOpenSDK", "snOpenId:" + loginParams.getSnOpenId());
        Log.i("DorratiaOpenSDK", "snUserInfoJson:" + loginParams.getSnUserInfoJson());
        Log.i("DorratiaOpenSDK", "timestamp:" + loginParams.getTimestamp());
        Log.i("DorratiaOpenSDK", "timestamp:" + loginParams.getTimestamp());

        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("openId", loginParams.getOpenId());              //用户唯一标识
            data.put("snKey", loginParams.getSnKey());                //渠道标识
            String channelSign = getSolsavioChannelKey();
            Log.i("!!!snKeyYh", channelSign);
            data.put("snKeyYh", channelSign);                         //子渠道标识
            data.put("zoneKey", ComConst.zoneKey);                   //服务器区域标识
            data.put("snOpenId", loginParams.getSnOpenId());          //SDK转换后用户唯一标识
            data.put("timestamp", loginParams.getTimestamp());        //时间戳
            data.put("sign", loginParams.getSign());                  //验签
            String snUserInfoJson = loginParams.getSnUserInfoJson();
            // A null user-info string is skipped, so the key is absent rather than present with a
            // null value.
            if (null != snUserInfoJson) {
                data.put("snUserInfoJson", snUserInfoJson);             //三方用户信息
            }
        } catch (JSONException e) {
            Log.d(TAG, "登录数据错误！");
            e.printStackTrace();
            data = null;
        }

        // Device fields are added only when the base credentials were built successfully.
        if (data != null) {
            try {
                data.put("is_native", "1");
                data.put("nat_device", "android");
                data.put("dev_model", DeviceUtils.getDeviceModel());
                data.put("dev_sdk", DeviceUtils.getDeviceSDK());
                data.put("dev_version", DeviceUtils.getDeviceAndroidVersion());
                data.put("dev_firm", DeviceUtils.getDeviceManufacturer());
            } catch (JSONException e) {
            }
        }

        return data;
    }

    /**
     * Metadata keys are tried in order: CHANNEL_SIGN, then SOLSAVIO_CHANNEL_QK_KEY, then
     * SOLSAVIO_CHANNEL_KEY. The first non-null value wins. An empty string is returned when none is
     * set or the package lookup fails.
     */
    public static String getSolsavioChannelKey() {

        try {
            Application context = DorratiaOpenSDK.getInstance().getApplication();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = appInfo.metaData.getString("CHANNEL_SIGN");

            if (key != null) return key;

            key = appInfo.metaData.getString("SOLSAVIO_CHANNEL_QK_KEY");
            if (key != null) return key;

            key = appInfo.metaData.getString("SOLSAVIO_CHANNEL_KEY");
            if (key != null) return key;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * If a game request is pending, the data is delivered and both the buffer and the flag are
     * cleared; otherwise it is stored. Example: the SDK logs in at startup, so the data is
     * buffered; the game later sends login, gameLogin sets calledLogin and passes loginData back
     * here, and it is delivered.
     */
    private static void loginToGame(JSONObject data) {
        if (data != null) {
            if (calledLogin) {  //主动登录
                logined = true;
                content.hideLoadingView();
                GameSdkUtils.sendToGame(SendKey.login, data);
                // Clearing the buffer makes later logins go through the SDK instead of resending
                // old credentials.
                loginData = null;
                calledLogin = false;

            } else {   //被动登录
                loginData = data;
            }
        }
    }

    /**
     * Must be called before sendToGame can deliver anything, because that method drops messages
     * while the runtime is null.
     */
    public static void initEgretNative(EgretNativeAndroid egretNative) {
        GameSdkUtils.egretNative = egretNative;
        nativeListenerEvent();
    }

    private static void nativeListenerEvent() {
        if (egretNative == null) {
            Log.d(TAG, "egretNative为空，监听事件错误！");
        } else {
            // The message must be a JSON object with a string key and an optional object data, for
            // example {"key":..,"data":{..}}; malformed text is logged and dropped.
            egretNative.setExternalInterface(GameSdkUtils.SEND_TO_NATIVE, new INativePlayer.INativeInterface() {
                public void callback(final String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String key = jsonObject.getString("key");
                        // When data is absent, null is passed on; gamePay, gameReport and openUrl
                        // each return early on null.
                        JSONObject data = jsonObject.has("data") ? jsonObject.getJSONObject("data") : null;
                        receiveGameMsgHandler(key, data);
                    } catch (JSONException e) {
                        Log.d(RECEIVE_TAG, "接收游戏信息数据格式错误！" + message);
                    }
                }
            });

            egretNative.setExternalInterface(GameSdkUtils.SEND_TO_SAVE, new INativePlayer.INativeInterface() {
                public void callback(final String message) {
                    // Each save runs on its own new thread, so saves from messages sent in quick
                    // succession can run at the same time in any order.
                    if (message != null) {  //缓存资源更新
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProxy.saveCacheData(message);
                            }
                        }).start();
                    }
                }
            });

            // The three runtime status interfaces only log what they receive.
            egretNative.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
                public void callback(String message) {
                    Log.e(TAG, "Get @onState: " + message);
                }
            });

            egretNative.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
                public void callback(String message) {
                    Log.e(TAG, "Get @onError: " + message);
                }
            });

            egretNative.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
                public void callback(String message) {
                    Log.e(TAG, "Get @onJSError: " + message);
                }
            });
        }
    }

    /**
     * Keys that match no branch are ignored without a log; only a null or empty key is logged.
     */
    private static void receiveGameMsgHandler(String key, JSONObject data) {
        if (key != null && !key.equals("")) {

            if (key.equals(SendKey.login)) {
                // Before init succeeds, the request is only recorded and no SDK login is started.
                if (htOpenSDK_Inited) {
                    gameLogin();
                } else {
                    reqLogin = true;
                }

            } else if (key.equals(SendKey.pay)) {
                gamePay(data);

            } else if (key.equals(SendKey.chargeopen)) { //检查是否支持充值
                // The answer arrives later through the onGamePay callback.
                DorratiaOpenSDK.getInstance().isGamePay();

            } else if (key.equals(SendKey.clean)) {
                cleanCache();

            } else if (key.equals(SendKey.switchAccount)) {
                // The SDK logout happens only while the game is logged in; the game is notified by
                // the onLogout callback registered in init.
                gameLogout();

            } else if (key.equals(SendKey.gamereport)) {    //数据上报
                gameReport(data);
            } else if (key.equals(SendKey.cache_setup)) {
                UpdateProxy.cacheSetup(data);
            } else if (key.equals(SendKey.res_update)) {
                UpdateProxy.updateRes(data);
            } else if (key.equals(SendKey.privacypolicy)) {
                openPrivacyPolicyActivity();
            } else if (key.equals(SendKey.useragreement)) {
                openUserAgreementActivity();
            } else if (key.equals(SendKey.logout)) {
                logout();
            } else if (key.equals(SendKey.exit)) {
                exit();
            } else if (key.equals(SendKey.jumpInternet) ||
                    key.equals(SendKey.openUrl)) {
                openUrl(data);

            } else if (key.equals(SendKey.eventreport)) {
                // Requires name, key and an integer value in data; a missing field is printed as a
                // stack trace and nothing is reported.
                try {
                    eventReport(data.getString("name"), data.getString("key"), data.getInt("value"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Log.d(RECEIVE_TAG, "接收游戏信息key错误！");
        }
    }

    /**
     * calledLogin is set before either path, so an SDK success that arrives later is delivered at
     * once instead of being buffered.
     */
    public static void gameLogin() {
        if (logined) {
            return;
        }

        calledLogin = true;

        if (loginData != null) {
            loginToGame(loginData);
        } else {
            DorratiaOpenSDK.getInstance().login(content);
        }

    }

    /**
     * Unlike logout(), this returns early when not logged in and leaves clearing logined to the
     * SDK's logout callback.
     */
    private static void gameLogout() {

        if (!logined) {
            return;
        }

        DorratiaOpenSDK.getInstance().logout(content);
    }

    /**
     * Needs mLoginParams from an earlier successful login for snKey. Every listed field is
     * required, and a missing or mistyped one throws JSONException, which is logged, and no order
     * is sent. vipGrade is read as a string and parsed, so the value 3 or "3" both become 3.
     */
    private static void gamePay(JSONObject payData) {
        if (payData == null) {
            Log.d(TAG, "充值订单数据错误!");
            return;
        }
        PayOrder payOrder = null;
        try {
            PayOrder order = new PayOrder();
            order.setGameId(ComConst.gameId);
            order.setSnKey(mLoginParams.getSnKey());
            order.setAreaId(payData.getString("areaId"));
            order.setAreaName(payData.getString("areaName"));
            order.setRoleLevel(payData.getInt("roleLevel"));
            order.setRoleName(payData.getString("roleName"));
            order.setRoleId(payData.getString("roleId"));
            order.setProductId(payData.getString("productId"));
            order.setProductName(payData.getString("productName"));
            order.setProductDescribe(payData.getString("productDescribe"));
            order.setVipGrade(Integer.valueOf(payData.getString("vipGrade")));
            order.setAmount(payData.getInt("amount"));
            order.setExtension(payData.getString("extension"));
            order.setCallbackUrl(null);
            order.setTimestamp(payData.getInt("timestamp"));
            order.setGameOrderNo(payData.getString("gameOrderNo"));
            order.setSign(payData.getString("sign"));
            payOrder = order;

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }

        if (payOrder != null) {
            DorratiaOpenSDK.getInstance().pay(content, payOrder);
        }

    }

    /**
     * Requires an integer type and an object paramData, and reports nothing when paramData has no
     * areaId. String fields default to empty through optString, while the numeric fields are
     * required. areaName is URL-decoded, so "S1%20East" becomes "S1 East". Any failure is caught
     * by the broad catch and logged.
     */
    private static void gameReport(JSONObject reportData) {
        if (reportData == null) {
            Log.d(TAG, "游戏上报数据错误!");
            return;
        }
        try {

            int type = reportData.getInt("type");
            JSONObject paramData = reportData.getJSONObject("paramData");

            if (!paramData.has("areaId"))
                return;

            Log.i(TAG, "打印登录数据");
            Log.i(TAG, paramData.toString());

            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setOpenId(paramData.optString("openId"));
            roleInfo.setSnOpenId(paramData.optString("snOpenId"));
            roleInfo.setAreaId(paramData.optString("areaId"));
            roleInfo.setAreaName(URLDecoder.decode(paramData.optString("areaName"), "utf-8"));
            roleInfo.setRoleName(paramData.optString("roleName"));
            roleInfo.setCreateTime(paramData.optString("createTime"));
            roleInfo.setFamilyID(paramData.optString("familyId"));
            roleInfo.setFamilyName(paramData.optString("familyName"));
            roleInfo.setRoleId(paramData.optString("roleId"));
            roleInfo.setRoleLevel(paramData.getInt("roleLevel"));
            roleInfo.setVipGrade(paramData.getInt("vipGrade"));
            roleInfo.setMoneyNum(String.valueOf(paramData.getInt("moneyNum")));
            roleInfo.setRolePower(paramData.getInt("rolePower"));
            roleInfo.setRoleTurnup(paramData.getInt("roleTurnup"));

            // A role is still built for COIN_RECEIVE reports, but they are never forwarded.
            if (type != ReportTypeConstant.COIN_RECEIVE) {
                Log.e(TAG, type + " 数据上报,roleLevel:" + roleInfo.getRoleLevel());
                DorratiaOpenSDK.getInstance().report(content, type, roleInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, "数据上报异常：" + e.getMessage());
        }

    }

    /**
     * An empty name or key does nothing. For example, name "level", key "stage" and value 5 build
     * {"stage":5}, which is only written to the log together with the name.
     */
    public static void eventReport(String name, String key, int value) {

        if (name == null || name.equals("")) {
            return;
        }

        if (key == null || key.equals("")) {
            return;
        }

        try {
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put(key, value);

            String json = new JSONObject(map).toString();
            Log.e(TAG, "打点事件" + name + json);

        } catch (Exception e) {
            Log.e(TAG, "打点事件上报错误!");
            e.printStackTrace();
        }
    }


    /**
     * The confirmation {"clean":"OK!"} is sent once deleteFile returns, without checking its
     * outcome.
     */
    private static void cleanCache() {
        Log.d(TAG, "清除缓存!");
        FileUnit.deleteFile(UpdateProxy.rootPath);  //清除缓存
        JSONObject data = new JSONObject();

        try {
            data.put("clean", "OK!");
            GameSdkUtils.sendToGame(SendKey.clean, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The message is wrapped as {"key":k,"data":d} with data left out when null; key k with data
     * {"resCode":1} becomes {"key":k,"data":{"resCode":1}}. Nothing is sent when the runtime is
     * not set or the key is empty.
     */
    public static void sendToGame(String key, JSONObject data) {
        if (egretNative == null) {
            Log.d(SEND_TAG, "egretNative为空，发送信息失败！");
        } else if (key == null || key.equals("")) {
            Log.d(SEND_TAG, "发送数据key为空！");
        } else {
            String msg = null;
            try {
                JSONObject msgData = new JSONObject();
                msgData.put("key", key);
                if (data != null) {
                    msgData.put("data", data);
                }
                msg = msgData.toString();
            } catch (Exception e) {
                Log.d(SEND_TAG, "json对象toString()错误！");
            }

            if (msg != null) {
                egretNative.callExternalInterface(GameSdkUtils.SEND_TO_JS, msg);
            }
        }
    }

    public static void openPrivacyPolicyActivity() {
        Log.i(TAG, "隐私协议");
        DorratiaOpenSDK.getInstance().openPrivacyPolicyActivity(content);
    }

    public static void openUserAgreementActivity() {
        Log.i(TAG, "用户协议");
        DorratiaOpenSDK.getInstance().openUserAgreementActivity(content);
    }

    /**
     * logined is cleared before the SDK call, so a following game login request is not blocked.
     */
    public static void logout() {
        Log.i(TAG, "注销账号");
        logined = false;
        DorratiaOpenSDK.getInstance().logout(content);
    }

    /**
     * The SDK's onExit callback is what finally calls the activity's exitGame.
     */
    public static void exit() {
        Log.i(TAG, "游戏退出");
        DorratiaOpenSDK.getInstance().exit(content);
    }

    /**
     * Expects data.url; a missing url throws JSONException, and a URL that no app can open throws
     * ActivityNotFoundException, and the general catch logs both. The link is opened with a VIEW
     * intent through the activity.
     */
    private static void openUrl(JSONObject data) {
        if (data == null) {
            Log.d(TAG, "跳转参数错误");
            return;
        }
        try {
            String url = data.getString("url");

            if (data == null) {
                Log.d(TAG, "缺少url参数");
                return;
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                content.startActivity(intent);

                Log.e(TAG, "链接跳转:" + url);
            }

        } catch (Exception e) {
            Log.e(TAG, "链接跳转异常：" + e.getMessage());
        }

    }


}
