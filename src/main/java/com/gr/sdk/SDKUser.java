/*
 * User adapter whose constructor starts initialisation: it reads the SDK parameters from GrSDK and
 * passes them to XiaoMiSDK.initSDK, so building it can also run a login that was deferred. The
 * account calls forward to the matching XiaoMiSDK methods.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.utils.AppUtils;
import com.gr.sdk.control.XiaoMiSDK;

public class SDKUser extends GrUserAdapter
{
    /**
     * isSupportMethod answers from this list only, so any name not listed, such as pay, reports
     * unsupported.
     */
    private String[] supportedMethods = {
            "login",
            "logout",
            "exit",
            "submitExtraData",
    };

    public SDKUser(Activity context)
    {
        final GrSDKParams sdkParams = GrSDK.getInstance().getSDKParams();
        XiaoMiSDK.getInstance().initSDK(sdkParams);
    }

    @Override
    public void login() {
        XiaoMiSDK.getInstance().loginSDK();
    }

    @Override
    public void logout() {
        XiaoMiSDK.getInstance().logoutSDK();
    }

    @Override
    public void exit() {
        XiaoMiSDK.getInstance().exitSDK();
    }

    @Override
    public void loginAuthResult(GrTokenBean token) {

    }

    @Override
    public void submitExtraData(GrUserExtraData data) {
        XiaoMiSDK.getInstance().submitExtraDataSDK(data);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return AppUtils.contain(supportedMethods, method);
    }
}
