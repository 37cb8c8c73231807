/*
 * Picks one of three OAID wrappers by device brand and OS, then calls its getOAID(). The chosen
 * wrapper must already have had init() called, or the request does nothing. This class keeps no
 * state besides its singleton and returns nothing itself.
 */
package com.solsavio.sdk.plugin;

import android.util.Log;

import com.solsavio.sdk.utils.BrandUtil;

public class SolsavioOAID {
    private static SolsavioOAID instance;

    private SolsavioOAID() {

    }

    public static SolsavioOAID getInstance() {
        if (null == instance) {
            instance = new SolsavioOAID();
        }
        return instance;
    }

    public void getOAID() {
        // The Huawei check comes first. An Honor device on HarmonyOS goes to SolsavioHwOaid, an
        // Honor device not on HarmonyOS goes to SolsavioHonorOaid, and every other brand goes to
        // SolsavioMSAID.
        if (BrandUtil.isHuawei()){
            Log.d("GAO_RE_OAID", "huawei oaid");
            SolsavioHwOaid.getInstance().getOAID();
        }else if (BrandUtil.isHonor()) {
            Log.d("GAO_RE_OAID", "honor isHarmonyOS: " + BrandUtil.isHarmonyOS());
            if (BrandUtil.isHarmonyOS()){
                Log.d("GAO_RE_OAID", "honor go huawei oaid");
                SolsavioHwOaid.getInstance().getOAID();
            }else{
                Log.d("GAO_RE_OAID", "honor oaid");
                SolsavioHonorOaid.getInstance().getOAID();
            }
        }else{
            // This is the fallback branch for any brand that neither BrandUtil check matched.
            Log.d("GAO_RE_OAID", "msaid oaid");
            SolsavioMSAID.getInstance().getOAID();
        }
    }
}
