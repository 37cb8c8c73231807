/*
 * Starts the MdidSdkHelper id lookup with itself as the IIdentifierListener and reports InitSdk's
 * return code through initCallback. OnSupport then forwards the OAID, VAID and AAID to the
 * AppIdsUpdater whenever the library invokes it.
 */
package com.gr.sdk.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener{
	private AppIdsUpdater listener;
    public MiitHelper(AppIdsUpdater listener){
        this.listener = listener;
    }

    public void getDeviceIds(Context cxt) {
    	long timeBegin = System.currentTimeMillis();
		// If InitSdk throws, errCode stays 0 and that 0 is still passed to initCallback.
		int errCode = 0;
		try {
	    	errCode = CallFromReflect(cxt);
		} catch (Exception ex) {
            ex.printStackTrace();
        }
		// The elapsed time is only logged.
		long timeUsed = System.currentTimeMillis() - timeBegin;
		listener.initCallback(errCode);
		Log.i(TAG, "return offset: " + timeUsed); 
		Log.i(TAG, "return value: " + errCode); 
	}

	public int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

	@Override
	public void OnSupport(boolean isSupport, IdSupplier supplier) {
		// A null supplier ends the callback without notifying the listener.
		if (supplier == null) {
            return;
        }
		String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();
        if (listener != null) {
			// The three ids are delivered before the support flag.
			listener.OnIdsAvalid(oaid, vaid, aaid);
			listener.isSupport(isSupport);
		}
	}
	private static final String TAG = "GAO_RE";
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
        void isSupport(boolean ret);
        void initCallback(int code);
    }
}
