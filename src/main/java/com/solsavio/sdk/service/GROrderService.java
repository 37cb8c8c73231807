/*
 * Adds the pay params to the map from getSignBaseMap and posts it to the domain plus GETORDER_URL.
 * The JSON reply becomes either an order id or a failure message for the caller's HttpCallBack.
 * XUtilsManager delivers on the main thread, so the caller's callback runs there as well.
 */
package com.solsavio.sdk.service;

import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Asks the passport server (GETORDER_URL) for the order id of a payment. The reply is
 * {"ret":1,"data":{"orderID":"<id>"}} on success and {"ret":0,"data":"<reason>"} on failure.
 */
public class GROrderService extends BaseService {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static GROrderService mInstance;

    private GROrderService() {
    }

    public static GROrderService getInstance() {
        if (mInstance == null) {
            mInstance = new GROrderService();
        }
        return mInstance;
    }

    /**
     * Posts the signed base fields and the pay params. The callback's onResponse gets the order id
     * as a String; a failed request or a failure reply goes to onFailure with the reason.
     */
    public void getOrderID(int taskId, GrPayParams params, final HttpCallBack httpCallBack) {
        // The base fields go in first, so a pay key below with the same name replaces the base
        // entry.
        Map<String, Object> map = getSignBaseMap();
        map.put("channelID", GrBaseInfo.getInstance().getChannelId());
        // Null pay fields are dropped by XUtilsManager.postHttp rather than sent as empty values.
        map.put("productId", params.getProductId());
        map.put("productName", params.getProductName());
        map.put("productDesc", params.getProductDesc());
        map.put("price", params.getPrice());
        map.put("buyNum", params.getBuyNum());
        map.put("coinNum", params.getCoinNum());
        map.put("serverId", params.getServerId());
        map.put("serverName", params.getServerName());
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("roleLevel", params.getRoleLevel());
        map.put("vip", params.getVip());
        map.put("extension", params.getExtension());
        XUtilsManager.getInstance().postHttp(taskId, GrSDK.getInstance().getDomain() + GETORDER_URL, map, new HttpCallBack() {
            @Override
            public void onFailure(int taskId, String msg) {
                httpCallBack.onFailure(taskId, msg);
            }

            @Override
            public void onResponse(int taskId, Object ret) {
                try {
                    // A null body becomes the text "null", which JSONObject rejects, so it ends in
                    // the JSONException branch.
                    JSONObject json = new JSONObject(String.valueOf(ret));
                    int retSign = json.getInt("ret");
                    if (retSign != 1) {
                        // A ret of 0 carries the reason in data; any other value except 1 takes it
                        // from msg, and optString gives "" when the key is absent. Example:
                        // {"ret":2,"msg":"busy"} fails with "busy".
                        String msg = retSign == 0 ? json.optString("data") : json.optString("msg");
                        LogUtil.d("order id failed. the state is " + retSign);
                        httpCallBack.onFailure(taskId, msg);
                        return;
                    }
                    // getJSONObject and getString throw if data is not an object or lacks orderID,
                    // which lands in the catch below.
                    String orderID = json.getJSONObject("data").getString("orderID");
                    // An empty id counts as a failure, so onResponse never receives "".
                    if (TextUtils.isEmpty(orderID)) {
                        httpCallBack.onFailure(taskId, "empty orderID");
                        return;
                    }
                    httpCallBack.onResponse(taskId, orderID);
                } catch (JSONException e) {
                    httpCallBack.onFailure(taskId, "bad order reply: " + e.getMessage());
                }
            }
        });
    }
}
