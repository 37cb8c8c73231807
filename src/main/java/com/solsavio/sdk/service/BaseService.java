/*
 * Serves as the shared base for HTTP services. It holds relative endpoint paths that subclasses
 * join to the SDK domain, and it builds request pieces they share. getBaseMap gathers device and
 * app fields. encryptUDID RSA-encrypts the device parameter string and Base64-encodes the result.
 * The two sign-map methods stamp a request with appid, time and an MD5 sign over the formatted key
 * followed by that time. Every method builds a new map on each call, so a caller can add fields
 * without affecting other requests.
 */
package com.solsavio.sdk.service;

import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.net.utils.RuntimeContext;
import com.solsavio.sdk.utils.Base64Util;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.SignatureUtils;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class BaseService {

    /**
     * Has one %s, which String.format fills with the appId. The time digits are then appended
     * before hashing, and a null appId is formatted as the text "null".
     */
    public static final String KEY = "YOUR_SIGN_KEY_PREFIX#%s#YOUR_SIGN_KEY_SUFFIX";
    /**
     * These are paths only. GRVerifyService, for example, prefixes GET_TOKEN_URL with GrSDK's
     * domain.
     */
    protected static final String BASE_URL = "/user/sdk_passport.php";
    protected static final String UPDATE_URL = "/user/version_update.php";
    protected static final String PAY_WFT_WAY = "/user/p_change.php";
    protected static final String BASE_RED_URL = "/user/activity/index.php";
    protected static final String BASE_PLATFORMSTATE = "/user/state.php";
    public static final String BASE_PAY_CALLBACK_URL = "/api/get_order_state.php";
    protected static final String BASE_PAY_URL = "/pay/sdk/index.php";
    protected static final String KF_ADDRESS_URL = "/api/kf.php";
    protected static final String BASE_DATAUP_URL = "/getUserInfo.php";
    protected static final String BASE_SDK_BEHAVIOR_UP_URL = "/event.php";
    protected static final String TONGJI_URL = "/tongji.php";
    protected static final String GET_TOKEN_URL = "/user/getToken/index.php";
    protected static final String GETORDER_URL = "/pay/sdk/getOrderID.php";

    /**
     * Returns the Base64 text of the RSA ciphertext, or an empty string when the key is missing,
     * the device parameters are empty, or any cipher step throws. The IllegalArgumentExceptions
     * below are caught by this method's own catch, so they never reach the caller.
     */
    protected String encryptUDID(){
        byte[] encrypted;
        String data = "";
        try {
            if (null == GrBaseInfo.getInstance().getPrivateKey()) {
                throw new IllegalArgumentException("私钥不能为空");
            }
            if (TextUtils.isEmpty(Util.getDeviceParams())) {
                throw new IllegalArgumentException("UDID不能为空");
            }
            // PKCS#1 v1.5 padding limits the input to the key size minus 11 bytes. With a 2048-bit
            // key that is 256 - 11 = 245 bytes, and longer device parameters make doFinal throw,
            // so the method returns "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, GrBaseInfo.getInstance().getPrivateKey());
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            encrypted = cipher.doFinal(Util.getDeviceParams().getBytes());
            RuntimeContext.writeDebugMsg("SolsavioSDK", new String(encrypted));
            data = Base64Util.encode(encrypted);
            RuntimeContext.writeDebugMsg("SolsavioSDK", "encrypted:" + data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads PhoneModel's static fields at call time, so the values are whatever PhoneModel holds
     * when the request is built. oaid comes from Util.getMSADeviceParams() and is_oaid_limit from
     * the gr_oaid_islimit preference.
     */
    protected Map<String, Object> getBaseMap(){
        Map<String, Object> map = new HashMap<>();
        map.put("baseband",PhoneModel.baseband);
        map.put("device_id",PhoneModel.device_id);
        map.put("device_model",PhoneModel.device_model);
        map.put("device_brand",PhoneModel.device_brand);
        map.put("system_version",PhoneModel.system);
        map.put("oaid",  Util.getMSADeviceParams());
        map.put("memory", PhoneModel.memory);
        map.put("cpu_count", PhoneModel.cpu_count);
        map.put("remain_memory",PhoneModel.remain_memory);
        map.put("cpu_name",PhoneModel.processor_model);
        map.put("cpu_max_frequency",PhoneModel.cpu_max_frequency);
        map.put("disk_size",PhoneModel.disk_size);
        map.put("remain_disk_size",PhoneModel.remain_disk_size);
        map.put("resolution",PhoneModel.screen_resolution);
        map.put("network",PhoneModel.network);
        map.put("app_version",PhoneModel.app_version);
        map.put("is_vpn",NetWorkUtil.checkVPN()?0:1);
        map.put("is_proxy",NetWorkUtil.isWifiProxy()?0:1);
        // The emulator flag and the three SignatureUtils digests are added only once
        // is_agreed_privacy is stored as true. Before that, these keys are absent from the map
        // rather than empty.
        if (SPUtil.getBoolValue("is_agreed_privacy")) {
            map.put("is_simulator",""+Util.isRunOnEmulator());
            map.put("s_5",SignatureUtils.getMD5(GrSDK.getInstance().getApplication()));
            map.put("s_1",SignatureUtils.getSHA(GrSDK.getInstance().getApplication(),"SHA1"));
            map.put("s_256",SignatureUtils.getSHA(GrSDK.getInstance().getApplication(),"SHA256"));
        }
        map.put("platform", "GR");
        map.put("is_oaid_limit", SPUtil.getString("gr_oaid_islimit"));
        return map;
    }
    /**
     * Uses time in milliseconds, and the same number goes into both the hashed string and the time
     * field. For example, at 5500 ms the sign is the MD5 of the formatted key followed by "5500".
     */
    protected Map<String, Object> getSignBaseMap(){
        Map<String, Object> map = new HashMap<>();
        long loginTime = System.currentTimeMillis();
        String appId = GrBaseInfo.getInstance().getAppId();
        map.put("sign", MD5Util.getMD5String(String.format(BaseService.KEY, appId) + loginTime));
        map.put("time", loginTime);
        map.put("appid", appId);
        return map;
    }
    /**
     * Uses time in seconds. Integer division truncates, so 5999 ms gives time 5 and the hash
     * covers "5". The two sign methods differ only in this unit, so a server must rebuild the sign
     * from the time field in the unit its endpoint expects.
     */
    protected Map<String, Object> getTimeSignBaseMap(){
        Map<String, Object> map = new HashMap<>();
        long loginTime = System.currentTimeMillis()/1000;
        String appId = GrBaseInfo.getInstance().getAppId();
        map.put("sign", MD5Util.getMD5String(String.format(BaseService.KEY, appId) + loginTime));
        map.put("time", loginTime);
        map.put("appid", appId);
        return map;
    }
}
