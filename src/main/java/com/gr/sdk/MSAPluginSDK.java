/*
 * Implements the channel SDK's MSA OAID plugin and takes MiitHelper's device-id callbacks. getOAID
 * starts a MiitHelper lookup only after the privacy terms are agreed and the device-id SDK is on
 * the class path. The OAID then arrives through OnIdsAvalid, which keeps it in a field and in the
 * shared preferences. isSupported answers false until isInited has been called on this instance,
 * because isInited is what sets the flag.
 */
package com.gr.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRMSAID;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.PhoneUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.gr.sdk.msa.MiitHelper;

/**
 * Fetches the OAID through MiitHelper, which delivers it to OnIdsAvalid for storing.
 */
public class MSAPluginSDK implements GRMSAID, MiitHelper.AppIdsUpdater
{
    /**
     * Set only by isInited; initCallback just logs the code and leaves this false.
     */
    private boolean inited = false;
    private String oaid = null;

    @Override
    public void OnIdsAvalid(String oaid, String vaid, String aaid) {
        Log.i("GAO_RE", "msa oaid ： " + oaid);
        this.oaid = oaid;
        saveOaid(oaid);
    }

    @Override
    public void isSupport(boolean ret) {
        Log.i("GAO_RE", "msa isSupport ： " + ret);
    }

    @Override
    public void initCallback(int code) {
        Log.i("GAO_RE", "msa init code ： " + code);
    }

    @Override
    public boolean isInited() {
        inited = true;
        return true;
    }

    @Override
    public boolean isSupported() {
        if (!inited) {
            LogUtil.i("msa oaid is not init");
            return false;
        }
        return true;
    }

    @Override
    public void getOAID() {
        Log.i("GAO_RE", "get msa oaid isAgreen ： " + SPUtil.getBoolValue("is_agreed_privacy"));
        // If either check fails, no lookup starts and nothing is stored, so
        // Util.getMSADeviceParams returns SOLSAVIO_OAID_NULL.
        if ( SPUtil.getBoolValue("is_agreed_privacy") && PhoneUtil.isLoadOAIDSDK()){
            Log.i("GAO_RE", "isLoadOAIDSDK");
            MiitHelper miitHelper = new MiitHelper(this);
            miitHelper.getDeviceIds(GrSDK.getInstance().getApplication());
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Answers true for any name, so callers that check isSupportMethod first never skip a
        // method here.
        return true;
    }

    /**
     * A null or empty oaid stores nothing and returns null. "abc" is saved as "abc_solsavio_" under
     * SOLSAVIO_OAID, a key that other OAID plugins also write.
     */
    private String saveOaid(String oaid) {
        Log.i("GAO_RE", "save msa oaid ："+ oaid);
        String deviceID = null;
        if (!TextUtils.isEmpty(oaid)) {
            deviceID = oaid + "_solsavio_";
            SPUtil.share("SOLSAVIO_OAID", deviceID);
            Log.i("GAO_RE","msa device id ： " + deviceID);
        }
        return deviceID;
    }
}
