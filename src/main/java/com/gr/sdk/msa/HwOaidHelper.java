/*
 * Reads the advertising id on a new worker thread through AdvertisingIdClient and passes it to the
 * AppIdsUpdater given at construction, after storing the limit-ad-tracking flag as text under
 * gr_oaid_islimit.
 */
package com.gr.sdk.msa;

import android.content.Context;
import android.util.Log;

import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.utils.SPUtil;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

public class HwOaidHelper  {
    private AppIdsUpdater listener;
    public HwOaidHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }
    public void getDeviceIds(final Context context) {
        Thread oaidThread = new Thread() {
            @Override
            public void run() {
            	try {
            		AdvertisingIdClient.Info oaidInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            		// A null result or a null listener reports nothing, and the listener runs on
            		// the worker thread.
            		if (oaidInfo != null && listener != null) {
						Log.i(TAG, "getAdvertisingIdInfo id=" + oaidInfo.getId() + 
							", isLimitAdTrackingEnabled=" + oaidInfo.isLimitAdTrackingEnabled());
						SPUtil.share("gr_oaid_islimit", "" + oaidInfo.isLimitAdTrackingEnabled());
						listener.OnIdsAvalid(oaidInfo.getId());
					}
        		} catch (IOException exception) {
        			Log.i(TAG, "getAdvertisingIdInfo Exception: " + exception.toString());
					SolsavioMSAID.getInstance().getOAID();
        		}
            }
        };
        oaidThread.start();
	}
	public static final String TAG = "GAO_RE";
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
