/*
 * Reads the advertising id on a new worker thread through AdvertisingIdClient and hands it to the
 * AppIdsUpdater given at construction, storing the limit-ad-tracking flag as text under
 * gr_oaid_islimit.
 */
package com.gr.sdk.msa;

import android.content.Context;
import android.util.Log;

import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.utils.SPUtil;
import com.hihonor.ads.identifier.AdvertisingIdClient;

public class HonorOaidHelper  {
    private AppIdsUpdater listener;
    public HonorOaidHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }
    public void getDeviceIds(final Context context) {
        Thread oaidThread = new Thread() {
            @Override
            public void run() {
            	try {
            		AdvertisingIdClient.Info oaidInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            		// A null result or a null listener reports nothing, and the listener is called
            		// on the worker thread.
            		if (oaidInfo != null && listener != null) {
						Log.i(TAG, "getAdvertisingIdInfo id=" + oaidInfo.id + 
							", isLimitAdTrackingEnabled=" + oaidInfo.isLimit);
						SPUtil.share("gr_oaid_islimit", "" + oaidInfo.isLimit);
						listener.OnIdsAvalid(oaidInfo.id);
					}
        		} catch (Exception exception) {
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
