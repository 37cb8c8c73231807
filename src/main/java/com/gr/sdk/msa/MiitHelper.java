package com.gr.sdk.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener{
	private AppIdsUpdater _listener;
    public MiitHelper(AppIdsUpdater listener){
        _listener = listener;
    }

    /**
     * InitSdk runs synchronously. If it throws, errCode stays 0, so initCallback always receives a
     * value. The elapsed time is logged in milliseconds.
     */
    public void getDeviceIds(Context cxt) {
    	long tmpmsa = System.currentTimeMillis();
		int errCode = 0;
		try {
	    	errCode = CallFromReflect(cxt);
		} catch (Exception ex) {
            ex.printStackTrace();
        }
		long mmMSA = System.currentTimeMillis() - tmpmsa;
		// The listener must be non-null here.
		_listener.initCallback(errCode);
		Log.i(TAG, "return offset: " + mmMSA); 
		Log.i(TAG, "return value: " + String.valueOf(errCode)); 
	}

	public int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

	@Override
	public void OnSupport(boolean isSupport, IdSupplier _supplier) {
		if (_supplier == null) {
            return;
        }
		String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        if (_listener != null) {
			_listener.OnIdsAvalid(oaid, vaid, aaid);
			_listener.isSupport(isSupport);
		}
	}
	private static final String TAG = "GAO_RE";
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
        void isSupport(boolean ret);
        void initCallback(int code);
    }
}
