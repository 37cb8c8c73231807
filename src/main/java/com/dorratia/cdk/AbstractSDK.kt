/*
 * Base class for a platform SDK adapter. It reads a debug flag and snKeyPath from manifest
 * meta-data and builds request URLs from them. It sends login checks, order creation and
 * pay-switch queries as JSON POSTs, and turns each server answer into a call on the shared
 * DorratiaCallback. A subclass implements init, login and toPay: its login flow passes the
 * channel's result to loginSuccess, and pay creates a server order, then hands the reply's data to
 * toPay on the UI thread. onApplication must run first, because application and snKeyPath, which
 * initCallSuc and every URL need, are filled there.
 */
package com.dorratia.cdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent

import com.dorratia.cdk.activity.WebViewHtActivity
import com.dorratia.cdk.http.OkHttpUtils
import com.dorratia.cdk.util.ManifestMetaDataUtil
import com.dorratia.cdk.util.OaidManager
import com.dorratia.cdk.util.SDKTools
import com.dorratia.cdk.util.SharedPreferencesUtil

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

abstract class AbstractSDK {
    companion object {
        const val TAG = "HT_FUSION"              //log标签

        /**
         * Picks the host in mainUrl, which reads it on every access, so changing it later sends
         * later requests to the other host.
         */
        var isDebug: Boolean = false
        /**
         * This lives in the companion object, so every SDK instance shares it, and so does
         * dorratiaCallback.
         */
        var snKeyPath: String = ""

        private val mainUrl: String
            get() {
                return if (!isDebug) {
                    "https://api.sdkvendor.example"
                } else {
                    "https://api-dev.sdkvendor.example"
                }
            }
///////////////////////////////////////////////////////////////////////////
// 接口地址
///////////////////////////////////////////////////////////////////////////
        private val paramsUrl: String
            get() {
                return "${mainUrl}${PARAMS_URL}/${snKeyPath}"
            }

        private val loginUrl: String
            get() {
                return "${mainUrl}${LOGIN_URL}/${snKeyPath}"
            }

        private val orderUrl: String
            get() {
                // Each endpoint is host + path + "/" + snKeyPath, built fresh on every access;
                // with snKeyPath "abc" the order endpoint ends in "/pay/create/abc", and an empty
                // snKeyPath leaves a trailing slash.
                return "${mainUrl}${ORDER_URL}/${snKeyPath}"
            }

        private val isGamePayUrl: String
            get() {
                return "${mainUrl}${IS_GAMEPAY_URL}/${snKeyPath}"
            }

        private const val PARAMS_URL = "/login/params"
        private const val LOGIN_URL = "/login/index"
        private const val ORDER_URL = "/pay/create"
        private const val IS_GAMEPAY_URL = "/ext/getIsGamePay"

        var dorratiaCallback: DorratiaCallback? = null

    }

    /**
     * lateinit, so reading it before onApplication has run throws
     * UninitializedPropertyAccessException, which initCallSuc does through getOaid.
     */
    lateinit var application: Application

    /**
     * Writes the shared companion value, so URLs built afterwards by any instance use the new
     * path.
     */
    fun setSnKeyPath(snKey: String) {
        snKeyPath = snKey
    }

    /**
     * onApplication calls this with the manifest flag; a later call overrides that value for all
     * instances.
     */
    open fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    abstract fun init(
        context: Activity,
        dorratiaCallback: DorratiaCallback
    )

    abstract fun login(context: Activity)

    open fun logout(context: Activity) {}

    /**
     * Posts the order built from payOrder to orderUrl and calls toPay with the reply's data object
     * only when the reply has code 0; every other outcome reports PAY_FAILED and toPay is not
     * called.
     */
    open fun pay(context: Activity, payOrder: PayOrder) {
        //加参
        val jsonObject = JSONObject()
        // A JSONException here is only printed; the request is still sent with whatever fields
        // were added before it.
        try {
            jsonObject.put("snKey", payOrder.snKey)
            jsonObject.put("gameId", payOrder.gameId)
            // Falls back to the openId kept by the last successful loginSuccess when the order has
            // none; if both are null, org.json's put with a null value leaves the key out.
            jsonObject.put(
                "openId",
                if (TextUtils.isEmpty(payOrder.openId)) openId else payOrder.openId
            )
            jsonObject.put("areaId", payOrder.areaId)
            jsonObject.put("areaName", payOrder.areaName)
            // Optional fields go in only when non-empty, so the server never gets an empty family
            // or profession value.
            if (payOrder.familyId != null && "" != payOrder.familyId) {
                jsonObject.put("familyId", payOrder.familyId)
            }
            if (payOrder.familyName != null && "" != payOrder.familyName) {
                jsonObject.put("familyName", payOrder.familyName)
            }
            if (!payOrder.professionId.isNullOrEmpty()) {
                jsonObject.put("professionId", payOrder.professionId)
            }
            if (!payOrder.professionName.isNullOrEmpty()) {
                jsonObject.put("professionName", payOrder.professionName)
            }
            jsonObject.put("roleId", payOrder.roleId)
            jsonObject.put("roleName", payOrder.roleName)
            jsonObject.put("roleLevel", payOrder.roleLevel)
            jsonObject.put("vipGrade", payOrder.vipGrade)
            // rolePower is left out entirely when null.
            payOrder.rolePower?.let {
                jsonObject.put("rolePower", payOrder.rolePower)
            }
            jsonObject.put("productId", payOrder.productId)
            jsonObject.put("productName", payOrder.productName)
            jsonObject.put("productDescribe", payOrder.productDescribe)
            jsonObject.put("gameOrderNo", payOrder.gameOrderNo)
            jsonObject.put("amount", payOrder.amount)
            jsonObject.put("callbackUrl", payOrder.callbackUrl)
            jsonObject.put("extension", payOrder.extension)
            jsonObject.put("snExtension", snExtJson)
            jsonObject.put("timestamp", payOrder.timestamp)
            jsonObject.put("system", "android")
            jsonObject.put("sign", payOrder.sign)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 下单
        OkHttpUtils.builder(orderUrl)
            .addJson(jsonObject)
            .post().async(object : OkHttpUtils.ICallBack {
            override fun onSuccessful(call: Call, responseData: String) {
                try {

                    val json: JSONObject = JSONObject(responseData)
                    // A missing or non-zero code ends the order with -995 and the server's msg
                    // (empty when absent); an answer that can't be read, such as one without
                    // data, ends it with -995 too.
                    if (!json.has("code") || json.getInt("code") != 0) {
                        dorratiaCallback?.onPayResult(DorratiaCode.PAY_FAILED, json.optString("msg"))
                        return
                    }

                    val data: JSONObject = json.getJSONObject("data")

                    // Moves to the activity's UI thread, so the subclass's toPay always runs there
                    // whichever thread delivers the response.
                    context.runOnUiThread(Runnable {
                        toPay(
                            context,
                            data,
                            payOrder
                        )
                    })
                } catch (e: JSONException) {
                    // JSON解析异常
                    Log.e(TAG, "pay onResponse JSONException------>${e.message}")
                    e.printStackTrace()
                    // e.message can be null; the failure is then reported with an empty message.
                    payCallFail(e.message ?: "")
                } catch (e: Exception) {
                    // 其他异常
                    Log.e(TAG, "pay onResponse Exception------>${e.message}")
                    e.printStackTrace()
                    payCallFail(e.message ?: "")
                }
            }

            // Transport errors report PAY_FAILED with the HTTP helper's error text.
            override fun onFailure(call: Call, errorMsg: String) {
                Log.e(TAG, "接口请求支付失败------>${errorMsg}")
                dorratiaCallback?.onPayResult(DorratiaCode.PAY_FAILED, errorMsg)
            }
        })
    }

    open fun report(context: Activity, reportType: Int, roleInfo: RoleInfo) {
    }

    open fun gameEventReport(context: Activity, eventInfo: EventInfo, roleInfo: RoleInfo) {

    }

    open fun exit(context: Activity) {}

    /**
     * Must run from the Application before anything else. A missing htDebug means the release
     * host. snKeyPath is stored before the check, so an empty value is written and startup then
     * fails with a RuntimeException.
     */
    open fun onApplication(app: Application){
        application = app
        val htDebug = ManifestMetaDataUtil.getMetaBoolean(app, "htDebug")
        setDebug(htDebug ?: false)

        val snKeyPath = ManifestMetaDataUtil.getMetaString(app, "snKeyPath") ?: ""
        // The local val shadows the companion property, hence the qualified assignment.
        AbstractSDK.snKeyPath = snKeyPath
        if (snKeyPath.isEmpty()) {
            throw RuntimeException("请在meta-data 配置snKeyPath的值")
        }
    }

    /**
     * This and the following lifecycle, permission, intent, key, touch and configuration hooks are
     * empty defaults; a subclass overrides only the ones it needs.
     */
    open fun onCreate(context: Activity, savedInstanceState: Bundle?) {}

    open fun onRestart(context: Activity) {}

    open fun onStart(context: Activity) {}

    open fun onResume(context: Activity) {}

    open fun onPause(context: Activity) {}

    open fun onStop(context: Activity) {}

    open fun onDestroy(context: Activity) {}

    open fun onWindowFocusChanged(context: Activity, hasFocus: Boolean) {}

    open fun onSaveInstanceState(outState: Bundle?) {}

    open fun onRestoreInstanceState(context: Activity, savedInstanceState: Bundle?) {}

    open fun onActivityResult(
        context: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    ) {
    }

    open fun onRequestPermissionsResult(
        context: Activity,
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    ) {
    }

    open fun onNewIntent(intent: Intent?) {}

    open fun onNewIntent(context: Activity, intent: Intent?) {}

    open fun onBackPressed(context: Activity) {}

    // 按键
    open fun onKeyDown(
        context: Activity,
        keyCode: Int,
        event: KeyEvent?
    ) {
        // The default only logs the key code.
        Log.d(TAG, keyCode.toString() + "")
    }

    open fun dispatchTouchEvent(ev: MotionEvent?) {}

    open fun onConfigurationChanged(newConfig: Configuration?) {}

    open fun onConfigurationChanged(
        context: Activity,
        newConfig: Configuration?
    ) {
    }

    /**
     * Set by loginSuccess from the server reply, and used by pay when an order carries no openId.
     */
    var openId: String? = null
    var snOpenId: String? = null
    private var snExtJson: JSONObject? = null
    /**
     * Empty until getOaid finds a value; addCommonJson sends it as it stands, so requests made
     * before the lookup finishes carry an empty oaid.
     */
    private var OAID: String = ""

///////////////////////////////////////////////////////////////////////////
// 封装内部方法
///////////////////////////////////////////////////////////////////////////

    private fun addCommonJson(jsonObject: JSONObject): JSONObject {
        // Adds device fields to the caller's own object and returns that same object, so the
        // caller's JSON changes too; mac and imei are always sent empty.
        jsonObject.put("oaid", OAID)
        jsonObject.put("mac", "")
        jsonObject.put("imei", "")
        // brand is built as "BRAND|MODEL|RELEASE"; Build values A, B and 13 give "A|B|13".
        val buffer = StringBuffer()
        buffer.append(Build.BRAND)
            .append("|")
            .append(Build.MODEL)
            .append("|")
            .append(Build.VERSION.RELEASE)
        jsonObject.put("system", "android")
        jsonObject.put("brand", buffer.toString())

        return jsonObject
    }

    /**
     * Receives the data object of a code-0 order reply on the activity's UI thread; pay is its
     * only caller here.
     */
    abstract fun toPay(context: Activity, data: JSONObject, payOrder: PayOrder)

    /**
     * Posts the channel's login JSON, with device fields added, to loginUrl. Success needs code 0,
     * a data object and a non-null callback; it then reports LOGIN_SUCCESS, or onSwitchAccount
     * when isSwitchAccount is true. With isSwitchAccount true, every failure path reports nothing.
     */
    protected fun loginSuccess(jsonObject: JSONObject, isSwitchAccount: Boolean = false) {
        // 加参
        try {
            val commonJsonObject = addCommonJson(jsonObject)
            OkHttpUtils.builder(loginUrl).addJson(commonJsonObject)
                .post().async(object : OkHttpUtils.ICallBack {
                override fun onSuccessful(call: Call, responseData: String) {
                    try {
                        val obj: JSONObject = JSONObject(responseData)
                        if (obj.getInt("code") == 0) {
                            obj.put("msg", "登录成功")
                            if (obj.has("data")) {
                                if (obj.getJSONObject("data").has("openId")) {
                                    // openId and snOpenId are kept even when no callback is set,
                                    // so a later pay can still use openId.
                                    openId = obj.getJSONObject("data").getString("openId")
                                }
                                if (obj.getJSONObject("data").has("snOpenId")) {
                                    snOpenId = obj.getJSONObject("data").getString("snOpenId")
                                }
                                if (dorratiaCallback != null) {
                                    val loginParams: LoginParams = LoginParams()
                                    // getString throws when openId or snOpenId is missing, so such
                                    // a reply lands in the catch as a login failure; timestamp
                                    // defaults to 0 and the string fields to "".
                                    loginParams.openId =
                                        obj.getJSONObject("data").getString("openId")
                                    loginParams.snOpenId =
                                        obj.getJSONObject("data").getString("snOpenId")
                                    loginParams.timestamp =
                                        obj.getJSONObject("data").optInt("timestamp", 0)
                                    loginParams.sign = obj.getJSONObject("data").optString("sign", "")
                                    loginParams.snKey = obj.getJSONObject("data").optString("snKey", "")
                                    loginParams.snUserInfoJson = obj.getJSONObject("data").optString("snUserInfoJson", "")

                                    if (!isSwitchAccount) {
                                        loginCallSuc(loginParams)
                                    } else {
                                        dorratiaCallback?.onSwitchAccount(loginParams)
                                    }

                                    return
                                }
                            }
                        }

                        // Reached for a non-zero code, a missing data object or a null callback.
                        if (!isSwitchAccount) {
                            loginCallFail(String.format("平台登录失败：%s", responseData))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        if (!isSwitchAccount) {
                            loginCallFail(String.format("平台登录失败：%s", e.message))
                        }
                    }
                }

                override fun onFailure(call: Call, errorMsg: String) {
                    Log.e(TAG, "请求验证登录失败------>${errorMsg}")
                    if (!isSwitchAccount) {
                        loginCallFail(String.format("平台登录失败：%s", errorMsg))
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "Login failed. ${e.message}")
            if (!isSwitchAccount) {
                loginCallFail(String.format("平台登录失败：%s", e.message))
            }
        }
    }

    open fun scanQrCode(activity: Activity, callback: (Boolean, String) -> Unit) {

    }

    open fun setRealNameCallback(callback: RealNameCallback){
    }

    open fun openOfficialAccount() {

    }

    // 查询支付开关，结果通过 onGamePay 回调
    fun isGamePay() {
        // Fails open. Only a code-0 reply whose data.isGamePay is 1 reports onGamePay(false); any
        // other value, missing fields, bad JSON, a transport error or a send error reports true.
        // {"code":0,"data":{"isGamePay":1}} gives false, and {"code":0,"data":{}} gives true.
        try {
            val jsonObject = JSONObject()
            val commonJsonObject = addCommonJson(jsonObject)
            OkHttpUtils.builder(isGamePayUrl).addJson(commonJsonObject)
                .post().async(object : OkHttpUtils.ICallBack {
                override fun onSuccessful(call: Call, responseData: String) {
                    Log.i(TAG, "请求支付开关成功：" + responseData)
                    try {
                        val obj: JSONObject = JSONObject(responseData)
                        // getInt throws when code is missing or not a number; that ends in the
                        // catch and reports true.
                        if (obj.getInt("code") == 0) {
                            if (obj.has("data")) {
                                if (obj.getJSONObject("data").has("isGamePay")) {
                                    if (obj.getJSONObject("data").getInt("isGamePay") == 1) {
                                        dorratiaCallback?.onGamePay(false)
                                    } else {
                                        dorratiaCallback?.onGamePay(true)
                                    }
                                } else {
                                    dorratiaCallback?.onGamePay(true)
                                }
                            } else {
                                dorratiaCallback?.onGamePay(true)
                            }
                        } else {
                            dorratiaCallback?.onGamePay(true)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        dorratiaCallback?.onGamePay(true)
                    }
                }

                override fun onFailure(call: Call, errorMsg: String) {
                    Log.e(TAG, "请求支付开关失败------>${errorMsg}")
                    dorratiaCallback?.onGamePay(true)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()

            dorratiaCallback?.onGamePay(true)
        }
    }

    open fun openCustomerService(activity: Activity) {

    }

    open fun openUserCenter(activity: Activity){

    }

    fun initCallSuc() {
        // Starts the OAID lookup before reporting INIT_SUCCESS. The lookup can finish after the
        // callback fires, so the first requests may still send an empty oaid.
        getOaid(application)
        dorratiaCallback?.onInitResult(DorratiaCode.INIT_SUCCESS, "初始化成功")
    }

    fun onSwitchAccount(loginParams: LoginParams) {
        // Forwards LoginParams the subclass already holds, with no server check, unlike the
        // isSwitchAccount path of loginSuccess.
        dorratiaCallback?.onSwitchAccount(loginParams)
    }

    fun initCallFail(errorMsg: String) {
        dorratiaCallback?.onInitResult(DorratiaCode.INIT_FAIL, errorMsg)
    }

    fun loginCallFail(errorMsg: String) {
        // Reports LOGIN_FAIL with null LoginParams.
        dorratiaCallback?.onLoginResult(DorratiaCode.LOGIN_FAIL, null)
    }

    fun loginCallSuc(loginParams: LoginParams) {
        dorratiaCallback?.onLoginResult(DorratiaCode.LOGIN_SUCCESS, loginParams)
    }

    fun loginCallCancel(errorMsg: String) {
        // Reports LOGIN_CANCEL with null LoginParams.
        dorratiaCallback?.onLoginResult(DorratiaCode.LOGIN_CANCEL, null)
    }

    fun payCallSuc(msg: String?) {
        // A null msg is sent as an empty string.
        dorratiaCallback?.onPayResult(DorratiaCode.PAY_SUCCESS, msg ?: "")
    }

    fun payCallFail(msg: String) {
        dorratiaCallback?.onPayResult(DorratiaCode.PAY_FAILED, msg)
    }

    fun payCallCancel(msg: String) {
        dorratiaCallback?.onPayResult(DorratiaCode.PAY_CANCEL, msg)
    }

    // 回调注销账号
    fun onLogoutCall() {
        dorratiaCallback?.onLogout()
    }

    // 回调退出
    fun onExitCall() {
        dorratiaCallback?.onExit()
    }

    // 读取缓存的 OAID，没有时异步获取并缓存
    private fun getOaid(context: Context) {
        try {
            // Reads the value cached under "oaid", defaulting to empty.
            OAID = SharedPreferencesUtil.getInstance().getSharedPreference("oaid", "").toString()

            if (OAID.isEmpty()) {
                // Asks OaidManager, passing "<packageName>.cert.pem" and the context, and caches
                // the answer when the lambda runs. A null result is cached as empty, so the next
                // call asks again.
                OaidManager.getInstance().getOaid("${context.packageName}.cert.pem", context) {
                    OAID = it.oaid ?: ""
                    SharedPreferencesUtil.getInstance().put("oaid", OAID)
                }
            }
        } catch (e: Throwable){
            // Any error, including one while starting the lookup, leaves OAID empty instead of
            // breaking initialisation.
            OAID = ""
        }
    }

    /**
     * 打开用户协议
     * @param activity 您的activity
     */
    open fun openUserAgreementActivity(activity: Activity) {
        // Nothing opens when the properties map is null or user_agreement_url is empty;
        // TextUtils.isEmpty treats null as empty, so the !! below cannot fail.
        val propConfig: Map<String, String>? = SDKTools.getAssetPropConfig(activity, "ht_developer_config.properties")
        if (propConfig != null && !TextUtils.isEmpty(propConfig["user_agreement_url"])) {
            WebViewHtActivity.startWebViewActivity(activity, propConfig["user_agreement_url"]!!)
        }
    }

    /**
     *  打开隐私条款
     * @param activity 您的activity
     */
    open fun openPrivacyPolicyActivity(activity: Activity) {
        // Same lookup as the user agreement, using the privacy_agreement_url key.
        val propConfig: Map<String, String>? = SDKTools.getAssetPropConfig(activity, "ht_developer_config.properties")
        if (propConfig != null && !TextUtils.isEmpty(propConfig["privacy_agreement_url"])) {
            WebViewHtActivity.startWebViewActivity(activity, propConfig["privacy_agreement_url"]!!)
        }
    }

}
