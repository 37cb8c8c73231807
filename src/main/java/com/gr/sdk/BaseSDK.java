/*
 * Lifecycle template for a channel SDK: each public *SDK method logs and then calls a protected
 * hook that a subclass implements or may override. The state field drives isInited and isLogined
 * by enum order. loginSDK defers itself when state has not reached StateInited, and initSDK passes
 * parameters to getParams, runs init, then re-issues that deferred login. Only StateLogin is
 * assigned here, so a subclass has to advance the other states.
 */
package com.gr.sdk;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.NetWorkUtil;

import org.json.JSONObject;

public abstract class BaseSDK
{
    /**
     * Static, so one value is shared by every subclass and instance; setVERSION changes it for all
     * of them.
     */
    private static String VERSION = "1.0.0";

    /**
     * Read only through ordinal comparisons, so the order of the SDKState constants is part of the
     * contract.
     */
    protected SDKState state = SDKState.StateDefault;
    protected boolean loginAfterInit;

    //登录成功后，调用登录验证API的结果
    protected void loginAuthResult(GrTokenBean token){

    }

    //提交媒体数据
    protected void submitMediaData(String act,JSONObject obj){

    }

    //上报代理
    protected void reportAgent(GrAgentReportBean reportBean){

    }

    //初始化SDK
    protected abstract void init();

    //登录
    protected abstract void login();

    //登出
    protected abstract void logout();

    //退出
    protected abstract void exit();

    //提交信息
    protected abstract void submitExtraData(GrUserExtraData extraData);

    //支付
    protected abstract void pay(GrPayParams payParams);

    //登录返回的data参数
    protected abstract void getTokenSuccess(String extra);

    //初始化SDKparam
    protected abstract void getParams(GrSDKParams params);

    public static String getVERSION() {
        return VERSION;
    }

    public static void setVERSION(String VERSION) {
        BaseSDK.VERSION = VERSION;
    }

    //初始化API
    public void initSDK(GrSDKParams sdkParams){
        getParams(sdkParams);
        LogUtil.i("f init sdk");
        init();
        // True only if loginSDK ran before initialisation; the retry goes through loginSDK again,
        // so the init and network checks are repeated.
        if (loginAfterInit){
            loginSDK();
        }

    }

    //登录API
    public void loginSDK(){
        LogUtil.i("f login sdk");
        // Registered before the init check so the token callback is in place even when the login
        // is deferred; it is replaced on every call.
        GrSDK.getInstance().setTokenCallBack(new GRAddNewCallBack.GetTokenData() {
            @Override
            public void onGetTokenData(String data) {
                LogUtil.i("f gettoken success");
                getTokenSuccess(data);
            }
        });
        if (!isInited()){
            loginAfterInit = true;
            init();
            return;
        }

        // With no connection the call ends quietly: state stays as it was and login is not called,
        // so the caller gets no callback.
        if (!NetWorkUtil.isConnected()){
            return;
        }

        state = SDKState.StateLogin;
        login();

    }
    //登出API
    public void logoutSDK(){
        LogUtil.i("f logout sdk");
        logout();
    }

    //退出API
    public void exitSDK(){
        LogUtil.i("f exit sdk");
        exit();
    }

    //提交信息
    public void submitExtraDataSDK(GrUserExtraData extraData){
        LogUtil.i("f submitExtraData sdk");
        submitExtraData(extraData);
    }
    //上报代理
    public void reportAgentSDK(GrAgentReportBean reportBean){
        LogUtil.i("f reportAgent sdk");
        reportAgent(reportBean);
    }
    //提交媒体数据
    public void submitMediaDataSDK(String act,JSONObject data){
        LogUtil.i("f submitMediaData sdk");
        submitMediaData(act,data);
    }
    //支付API
    public void paySDK(GrPayParams payParams){
        LogUtil.i("f pay sdk");
        pay(payParams);
    }
    //登录验证结果
    public void loginAuthResultSDK(GrTokenBean token){
        LogUtil.i("f pay sdk");
        loginAuthResult(token);
    }

    protected boolean isInited() {
        // Example: StateLogin has ordinal 3, which is at least StateInited's 2, so a login in
        // progress still counts as initialised; StateIniting (1) does not.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined() {
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    public enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }
}
