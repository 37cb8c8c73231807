/*
 * Pay adapter that forwards every payment request to the XiaoMiSDK singleton's paySDK; the
 * constructor ignores its activity and isSupportMethod accepts any method name.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.control.XiaoMiSDK;

public class SDKPay implements GRPay
{
    public SDKPay(Activity context)
    {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(GrPayParams params)
    {
        LogUtil.i("tool pay");
        XiaoMiSDK.getInstance().paySDK(params);
    }
}
