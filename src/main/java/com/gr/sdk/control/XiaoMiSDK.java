/*
 * Bridges the BaseSDK flow onto MiCommplatform. getParams stores the orientation and channel id,
 * and init registers this object as the GrSDK activity callback, signals user agreement and
 * reports init success. Login, pay and exit each hand off to a MiCommplatform call whose listener
 * turns its integer result into GrSDK callbacks. Login state is shared through isLoggingIn, which
 * login sets and which both the login listener and getTokenSuccess clear. getParams needs to run
 * before login, because the channel id goes into the login token.
 */
package com.gr.sdk.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.Util;
import com.gr.sdk.BaseSDK;
import com.gr.sdk.util.MLogUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

public class XiaoMiSDK extends BaseSDK implements GRActivityCallback {
    /**
     * Created lazily by getInstance on first use and never reset in this class.
     */
    private static XiaoMiSDK mInstance;
    /**
     * Read from SCREEN_ORIENTATION in getParams; in this class it is only logged.
     */
    private int mOrientation;
    /**
     * Channel id from SOLSAVIO_CHANNELID, sent as platflag in the login token, so it stays 0 if
     * getParams has not run.
     */
    private int mChannelId;
    /**
     * Blocks overlapping login attempts: it is true from the start of login until the login
     * listener fires or getTokenSuccess runs.
     */
    private boolean isLoggingIn = false;

    private XiaoMiSDK() {
    }

    public static XiaoMiSDK getInstance() {
        if (mInstance == null) {
            mInstance = new XiaoMiSDK();
        }
        return mInstance;
    }

    @Override
    protected void getParams(GrSDKParams sdkParams) {
        MLogUtil.d("sdk getParams");
        this.mOrientation = sdkParams.getInt("SCREEN_ORIENTATION");
        mChannelId = sdkParams.getInt("SOLSAVIO_CHANNELID");
        MLogUtil.d("getParams--mScreen_orientation : " + mOrientation);
    }

    @Override
    protected void init() {
        MLogUtil.d("sdk init");
        GrSDK.getInstance().setActivityCallback(this);
        // Tells MiCommplatform the user has agreed; only after that is the state marked inited and
        // success reported to the game.
        MiCommplatform.getInstance().onUserAgreed(GrSDK.getInstance().getContext());
        //SDK状态修改为已经初始化
        state = SDKState.StateInited;
        //反馈游戏，初始化结果
        GrSDK.getInstance().onResult(Constants.SDK_INIT_SUCCESS, "init success");
    }

    @Override
    protected void getTokenSuccess(String result) {
        // Closes the progress dialog opened by the login listener on success and clears the login
        // guard again.
        DialogHelper.hideProgressDialog();
        isLoggingIn = false;
    }

    /**
     * Builds the JSON string handed to GrSDK.onLoginResult. openid2 and session come from the
     * account, platflag is the channel id as text, and device params plus the agent and site ids
     * come from GrBaseInfo. For uid "123", session "s1" and channel 5 it yields openid2 "123",
     * platflag "5" and session "s1".
     */
    public String getThirdToken(String openid2, String session, String ucSdkToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", "");
            jsonObject.put("openid2", openid2);
            jsonObject.put("platflag", String.valueOf(mChannelId));
            jsonObject.put("uuid", Util.getDeviceParams());
            jsonObject.put("agent_id", GrBaseInfo.getInstance().getAgentId());//控制后台agentid
            jsonObject.put("site_id", GrBaseInfo.getInstance().getSiteId());//控制后台的siteid
            jsonObject.put("session", session);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected void login() {
        // A second call while a login is pending returns without starting another miLogin.
        if (isLoggingIn) {
            MLogUtil.d("isLoggingIn");
            return;
        }
        isLoggingIn = true;
        MLogUtil.d("sdk login");
        MiCommplatform.getInstance().miLogin(GrSDK.getInstance().getContext(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                // Cleared for every result code, so a failed or cancelled login can be retried at
                // once.
                isLoggingIn = false;
                switch (code) {
                    case 0:
                        String uid = miAccountInfo.getUid();
                        String sessionId = miAccountInfo.getSessionId();//登录成功
                        MLogUtil.d("login success");
                        // The dialog stays up until getTokenSuccess hides it.
                        DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "正在连接游戏，请稍后...");
                        String token = getThirdToken(uid, sessionId, "");
                        // The uid and session id, wrapped by getThirdToken, go to GrSDK together
                        // with the current context.
                        GrSDK.getInstance().onLoginResult(token, GrSDK.getInstance().getContext());
                        break;
                    // Each failure branch reports code 7 with its own message; only code 0 goes
                    // through onLoginResult.
                    case -102:
                        // 表明登录过程中出现了不可测异常，登录失败
                        MLogUtil.e("login fail: MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL");
                        GrSDK.getInstance().onResult(7, "login fail: MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL");
                        break;
                    case -12:
                        MLogUtil.e("login cancel");
                        GrSDK.getInstance().onResult(7, "login cancel");
                        break;
                    case -18006:
                        MLogUtil.e("logining");
                        GrSDK.getInstance().onResult(7, "logining");
                        break;
                    default:
                        MLogUtil.e("login fail");
                        GrSDK.getInstance().onResult(7, "login fail");
                        break;
                }
            }
        });
    }

    /**
     * Places an order through miUniPay, keyed by the game's order id, with the buy count as the
     * quantity.
     */
    @Override
    protected void pay(final GrPayParams params) {
        MLogUtil.d("sdk pay");
        // 构造游戏订单信息
        MiBuyInfo payInfo = new MiBuyInfo();
        payInfo.setCpOrderId(params.getOrderID());
        // The product code joins a fixed prefix, the app id and the product id, so app id 1001 and
        // product 6 give "grxm_1001_6".
        payInfo.setProductCode("grxm_" + GrBaseInfo.getInstance().getAppId() + "_" + params.getProductId());
        payInfo.setCount(params.getBuyNum());
        // 调用支付接口，并在回调中处理支付结果
        MiCommplatform.getInstance().miUniPay(GrSDK.getInstance().getContext(), payInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                switch (code) {
                    case 0:
                        // 发货成功，开发者可以验证支付记录，并发放用户道具
                        MLogUtil.d("pay success");
                        GrSDK.getInstance().onResult(10, "pay success");
                        break;
                    case -18003:
                        // 支付过程中出现了不可测异常，支付失败
                        MLogUtil.e("pay fail: MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE, " + code);
                        GrSDK.getInstance().onResult(11, "pay fail: MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE");
                        break;
                    case -18004:
                        MLogUtil.e("pay cancel");
                        GrSDK.getInstance().onResult(11, "pay cancel");
                        break;
                    case -18006:
                        MLogUtil.e("paying, " + code);
                        GrSDK.getInstance().onResult(11, "paying");
                        break;
                    default:
                        MLogUtil.e("pay fail, " + code);
                        GrSDK.getInstance().onResult(11, "pay fail");
                        break;
                }
            }
        });
    }

    @Override
    protected void logout() {
        MLogUtil.d("sdk logout");
        // Only notifies GrSDK; no MiCommplatform call is made here.
        GrSDK.getInstance().onLogout();
    }

    @Override
    protected void exit() {
        MLogUtil.d("sdk exit");
        // Leaves the exit decision to miAppExit. Only result 10001 ends the process via
        // System.exit(0), and any other code leaves the game running.
        MiCommplatform.getInstance().miAppExit(GrSDK.getInstance().getContext(),
                new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        if (code == 10001) {
                            MLogUtil.d("exit success");
                            System.exit(0);
                        }
                    }
                });
    }

    @Override
    protected void submitExtraData(GrUserExtraData extraData) {
        // Player data is not forwarded anywhere; the call is only logged.
        MLogUtil.d("sdk submitExtraData");
    }

    /**
     * This hook and the remaining GRActivityCallback hooks reach this object because init
     * registers it, and each of them only logs the event.
     */
    @Override
    public void onStart() {
        MLogUtil.d("sdk onStart");
    }

    @Override
    public void onPause() {
        MLogUtil.d("sdk onPause");
    }

    @Override
    public void onResume() {
        MLogUtil.d("sdk onResume");
    }

    @Override
    public void onNewIntent(Intent intent) {
        MLogUtil.d("sdk onNewIntent");
    }

    @Override
    public void onStop() {
        MLogUtil.d("sdk onStop");
    }

    @Override
    public void onDestroy() {
        MLogUtil.d("sdk onDestroy");
    }

    @Override
    public void onRestart() {
        MLogUtil.d("sdk onRestart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MLogUtil.d("sdk onConfigurationChanged");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MLogUtil.d("sdk onSaveInstanceState");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLogUtil.d("sdk onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MLogUtil.d("sdk onCreate:" + savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        MLogUtil.d("sdk onBackPressed");
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        MLogUtil.d("sdk onRequestPermissionsResult");
    }
}
