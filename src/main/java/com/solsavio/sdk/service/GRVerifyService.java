/*
 * Requests a login token from the server and turns the JSON reply into GrTokenBean objects. auth()
 * builds a string map of app, channel, device and signature fields and signs three of them. It
 * then posts the map to the domain plus GET_TOKEN_URL through XUtilsManager and hands the result
 * to the caller's callback. Both parsers read the reply text: ret 1 means success with a data
 * object, and any other ret means failure with a message. The parsers differ only in how many
 * fields the success data must contain.
 */
package com.solsavio.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GREncryptUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SignatureUtils;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GRVerifyService extends BaseService{

	/**
	 * Created lazily without a lock, like the other unlocked getInstance methods in this SDK.
	 */
	private static GRVerifyService mInstance = null;

	private GRVerifyService() {
	
	}
	
	public static GRVerifyService getInstance(){
		if (mInstance == null) {
			mInstance = new GRVerifyService();
		}
		return mInstance;
	}

	/**
	 * Builds its own map instead of using getBaseMap, so the three signature digests are sent
	 * whatever the is_agreed_privacy flag says. getpwd may be null, as the shorter overload
	 * passes, and is then stored as a null map value.
	 */
	public void auth(final Context context, int taskId, String getpwd, String extension, final HttpCallBack httpCallBack) {
		Map<String, String> map = new HashMap<>();
		map.put("appID", GrBaseInfo.getInstance().getAppId());
		map.put("channelID", GrBaseInfo.getInstance().getChannelId());
		map.put("extension", extension);
		map.put("getpwd", getpwd);
		// The "" + prefix turns a null device or OAID value into the text "null" rather than a
		// null entry.
		map.put("uuid", "" + Util.getDeviceParams());
		map.put("oaid", "" + Util.getMSADeviceParams());
		map.put("sdkVersionCode", GrSDK.getInstance().getSDKVersionCode());
		map.put("game_version", AppUtils.getSolsavioGameVersion(context));
		map.put("is_simulator",""+Util.isRunOnEmulator());
		map.put("s_5", SignatureUtils.getMD5(GrSDK.getInstance().getApplication()));
		map.put("s_1",SignatureUtils.getSHA(GrSDK.getInstance().getApplication(),"SHA1"));
		map.put("s_256",SignatureUtils.getSHA(GrSDK.getInstance().getApplication(),"SHA256"));
		// The sign covers only appID, channelID and extension, joined without separators and
		// followed by the SOLSAVIO_APP_KEY metadata value. For example, app 1, channel 2 and
		// extension x give "appID=1channelID=2extension=x" plus the key. No other field is signed.
		StringBuilder sb = new StringBuilder();
		sb.append("appID=");
		sb.append(GrBaseInfo.getInstance().getAppId());
		sb.append("channelID=");
		sb.append(GrBaseInfo.getInstance().getChannelId());
		sb.append("extension=");
		sb.append(extension);
		sb.append(Util.getStringFromMateData(context, "SOLSAVIO_APP_KEY"));
		map.put("sign", GREncryptUtils.md5(sb.toString()).toLowerCase());
		// The inner callback forwards both outcomes with the same taskId and values unchanged, so
		// the caller can match each reply to its request by taskId.
		XUtilsManager.getInstance().postHttp(taskId, GrSDK.getInstance().getDomain() + GET_TOKEN_URL, map, new HttpCallBack(){

			@Override
			public void onFailure(int taskId, String msg) {
				httpCallBack.onFailure(taskId, msg);

			}

			@Override
			public void onResponse(int taskId, Object ret) {
				httpCallBack.onResponse(taskId, ret);

			}
			
		});
	}

	/**
	 * Passes null for getpwd and otherwise behaves the same as the full overload.
	 */
	public void auth(final Context context, int taskId, String extension, final HttpCallBack httpCallBack) {
		auth(context, taskId, null, extension, httpCallBack);
	}

	/**
	 * Returns an empty GrTokenBean() for null or empty text and for any JSONException, such as
	 * malformed text, a missing key or a value of the wrong type. Callers cannot tell these cases
	 * apart from one another.
	 */
	public GrTokenBean parseAuthResult(String ret) {
		if (ret == null || TextUtils.isEmpty(ret)) {
			return new GrTokenBean();
		}
		try {
			JSONObject jsonObject = new JSONObject(ret);
			// A reply without ret throws here and ends in the empty bean.
			int retSign = jsonObject.getInt("ret");
			if (retSign != 1) {
				String msg = null;
				// With {"ret":0,"data":"expired"} the result is GrTokenBean("expired"). With
				// {"ret":-1,"msg":"busy"} it is GrTokenBean("busy"). With {"ret":0} and no data,
				// getString throws and the result is the empty bean.
				if (retSign == 0) {
					msg = jsonObject.getString("data");
				} else {
					msg = jsonObject.getString("msg");
				}
				LogUtil.d("auth failed. the state is " + retSign);
				return new GrTokenBean(msg);
			} else {
				// All 11 keys must be present. A single missing key throws and yields the empty
				// bean, never a partly filled one. The org.json getters coerce compatible values,
				// so a numeric string such as "7" passes getInt.
				JSONObject msg = jsonObject.getJSONObject("data");
				return new GrTokenBean(
						msg.getInt("userID"),
						msg.getString("sdkUserID"),
						msg.getString("username"),
						msg.getString("sdkUserName"),
						msg.getString("token"),
						msg.getString("extension"),
						msg.getString("channelID"),
						msg.getInt("check_verified"),
						msg.getInt("verified_pop"),
						msg.getInt("isReg"),
						msg.getInt("user_game_sign_reg")
				);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new GrTokenBean();
	}

	/**
	 * Handles ret exactly as parseAuthResult does, but success needs 23 keys: the same 11 plus 12
	 * more, from red_packet_url through icp_url. If any one of them is missing, the whole result
	 * is the empty GrTokenBean().
	 */
	public GrTokenBean parseThirdAuthResult(String ret) {
		if (ret == null || TextUtils.isEmpty(ret)) {
			return new GrTokenBean();
		}
		try {
			JSONObject jsonObject = new JSONObject(ret);
			int retSign = jsonObject.getInt("ret");
			if (retSign != 1) {
				String msg;
				if (retSign == 0) {
					msg = jsonObject.getString("data");
				} else {
					msg = jsonObject.getString("msg");
				}
				LogUtil.d("auth failed. the state is " + retSign);
				return new GrTokenBean(msg);
			} else {
				JSONObject msg = jsonObject.getJSONObject("data");
				return new GrTokenBean(
						msg.getInt("userID"),
						msg.getString("sdkUserID"),
						msg.getString("username"),
						msg.getString("sdkUserName"),
						msg.getString("token"),
						msg.getString("extension"),
						msg.getString("channelID"),
						msg.getInt("check_verified"),
						msg.getInt("verified_pop"),
						msg.getInt("isReg"),
						msg.getInt("user_game_sign_reg"),
						msg.getString("red_packet_url"),
						msg.getString("h5_sdk_url"),
						msg.getInt("hidewindow"),
						msg.getInt("act_code_state"),
						msg.getString("fcm"),
						msg.getString("bindPhone"),
						msg.getString("passwd"),
						msg.getString("phone_number"),
						msg.getInt("is_full_screen"),
						msg.getInt("hide_red_button"),
						msg.getString("icp"),
						msg.getString("icp_url")
				);
			}
		} catch (JSONException e) {
			// Execution falls through to the empty bean after the stack trace, so a parse failure
			// never reaches the caller as an exception.
			e.printStackTrace();
		}
		return new GrTokenBean();
	}
}
