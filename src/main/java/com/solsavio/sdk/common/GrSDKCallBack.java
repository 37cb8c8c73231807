package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;

/**
 * The game's side of the channel SDK, given to GrAPI.grInitSDK. Codes: init 0 success; logout
 * -981; pay -962 success, -960 cancel, -961 failure; permissions -270 all granted, -271 not.
 */
public interface GrSDKCallBack {
    void onInitResult(int resultCode);
    void onLoginResult(GrTokenBean authResult);
    void onLoginCancel();
    void onLogoutResult(int resultCode);
    void onPayResult(int resultCode);
    void onExit();
    void onPermissionsResult(int resultCode);
}
