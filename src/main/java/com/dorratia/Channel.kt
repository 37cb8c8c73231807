/*
 * Adapts the AbstractSDK contract to the GrAPI singleton, so the game can call one interface while
 * this class drives the channel SDK. init registers a single GrSDKCallBack that turns the SDK's
 * result codes into DorratiaCode values on dorratiaCallback. login, toPay, logout and exit only
 * start an SDK action, and their outcomes come back later through that callback. The Activity
 * lifecycle hooks forward to the matching GrAPI methods. Several hooks depend on the Activity
 * stored by init, so init must run before them or their events are dropped.
 */
package com.dorratia

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.solsavio.sdk.GrAPI
import com.solsavio.sdk.bean.GrPayParams
import com.solsavio.sdk.bean.GrTokenBean
import com.solsavio.sdk.bean.GrUserExtraData
import com.solsavio.sdk.common.GrSDKCallBack
import com.dorratia.cdk.AbstractSDK
import com.dorratia.cdk.EventInfo
import com.dorratia.cdk.DorratiaCallback
import com.dorratia.cdk.DorratiaCode
import com.dorratia.cdk.PayOrder
import com.dorratia.cdk.ReportTypeConstant
import com.dorratia.cdk.RoleInfo
import java.lang.ref.WeakReference
import org.json.JSONObject

class Channel : AbstractSDK() {
    /**
     * Held weakly so this adapter does not keep a destroyed Activity alive. It starts empty and
     * only init sets it, so onRequestPermissionsResult, onNewIntent, onActivityResult and
     * onConfigurationChanged forward nothing until init has run and while that Activity is still
     * alive.
     */
    private var activity: WeakReference<Activity> = WeakReference(null)


    /**
     * Any missing key falls back to a default, and so does an int key whose value is not numeric.
     * For example, {"productId":"p1"} gives buyNum 1, coinNum 100, price 1, roleLevel 0, vip "0"
     * and empty strings for the other text fields.
     */
    override fun toPay(context: Activity, jsonObject: JSONObject, payOrder: PayOrder) {
        val p = GrPayParams()
        p.buyNum = jsonObject.optInt("buyNum", 1)
        p.coinNum = jsonObject.optInt("coinNum", 100)
        p.extension = jsonObject.optString("extension", "")
        p.price = jsonObject.optInt("price", 1)
        p.productId = jsonObject.optString("productId", "")
        p.productName = jsonObject.optString("productName", "")
        p.productDesc = jsonObject.optString("productDesc", "")
        p.roleId = jsonObject.optString("roleId", "")
        p.roleLevel = jsonObject.optInt("roleLevel",0)
        p.roleName = jsonObject.optString("roleName", "")
        p.serverId = jsonObject.optString("serverId", "")
        p.serverName = jsonObject.optString("serverName", "")
        p.vip = jsonObject.optString("vip", "0")
        // Nothing is returned here; the outcome arrives later through onPayResult in the listener
        // registered by init.
        GrAPI.getInstance().grPay(context, p)
    }

    /**
     * The Activity and callback are stored before grInitSDK because the listener reads
     * dorratiaCallback for every result it receives, including the init result.
     */
    override fun init(context: Activity, callback: DorratiaCallback) {
        activity = WeakReference(context)
        dorratiaCallback = callback
        GrAPI.getInstance().grInitSDK(context, object : GrSDKCallBack {
            override fun onInitResult(resultCode: Int) {
                // Only resultCode 0 counts as success and goes to the inherited initCallSuc; any
                // other value is reported as INIT_FAIL.
                if (resultCode == 0) {
                    Log.i("HT_FUSION", "初始化成功")
                    initCallSuc()
                } else {
                    Log.e("HT_FUSION", "初始化失败:resultCode=$resultCode")
                    dorratiaCallback?.onInitResult(DorratiaCode.INIT_FAIL, "初始化失败")
                }
            }

            // On a successful token, username, token and userID are packed into JSON for the
            // inherited loginSuccess. An exception from building that JSON or from loginSuccess is
            // reported as LOGIN_FAIL, the same as a failed token.
            override fun onLoginResult(authResult: GrTokenBean) {
                Log.d("HT_FUSION", "solsavio get token success,  tokenInfo :$authResult");
                if (authResult.isSuc) {
                    Log.d("HT_FUSION", "solsavio channelID:" + authResult.channelID);
                    Log.d("HT_FUSION", "solsavio Token received");
                    Log.d("HT_FUSION", "solsavio userid : " + authResult.userID);
                    try {
                        val jo = JSONObject()
                        jo.put("username", authResult.sdkUsername)
                        jo.put("token", authResult.token)
                        jo.put("userID", authResult.userID)
                        loginSuccess(jo)
                    } catch (e: Exception) {
                        Log.d("HT_FUSION", "登录异常：" + authResult.msg);
                        dorratiaCallback?.onLoginResult(DorratiaCode.LOGIN_FAIL, null)
                    }
                } else {
                    Log.d("HT_FUSION", "solsavio get Token fail");
                    dorratiaCallback?.onLoginResult(DorratiaCode.LOGIN_FAIL, null)
                }
            }

            override fun onLoginCancel() {
                dorratiaCallback?.onLoginResult(DorratiaCode.LOGIN_CANCEL, null)
            }

            // Only -981 is acted on; any other logout code is ignored and produces no callback.
            override fun onLogoutResult(resultCode: Int) {
                if (resultCode == -981) {
                    Log.i("HT_FUSION", "登出成功")
                    if (dorratiaCallback != null) {
                        dorratiaCallback?.onLogout()
                    }
                }
            }

            // -962 maps to PAY_SUCCESS and -960 to PAY_CANCEL. Every other code, 0 included, maps
            // to PAY_FAILED. If dorratiaCallback is null, nothing is reported.
            override fun onPayResult(resultCode: Int) {
                if (dorratiaCallback != null) {
                    when (resultCode) {
                        -962 -> {
                            Log.i("HT_FUSION", "支付成功")
                            dorratiaCallback?.onPayResult(DorratiaCode.PAY_SUCCESS, "支付成功")
                        }
                        -960 -> {
                            Log.i("HT_FUSION", "支付取消")
                            dorratiaCallback?.onPayResult(DorratiaCode.PAY_CANCEL, "支付取消")
                        }
                        else -> {
                            Log.e("HT_FUSION", "支付失败")
                            dorratiaCallback?.onPayResult(DorratiaCode.PAY_FAILED, "支付失败")
                        }
                    }
                }
            }


            override fun onExit() {
                dorratiaCallback?.onExit()
            }

            override fun onPermissionsResult(resultCode: Int) {
                // Permission results are only logged and never reach dorratiaCallback.
                when (resultCode) {
                    -280 -> {
                        Log.i("HT_FUSION", "已授权")
                    }
                    -270 -> {
                        Log.i("HT_FUSION", "授权成功")
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Only starts the login; the result is delivered to onLoginResult or onLoginCancel.
     */
    override fun login(context: Activity) {
        GrAPI.getInstance().grLogin(context)
    }


    override fun report(context: Activity, reportType: Int, roleInfo: RoleInfo) {
        // Only report types 2, 3 and 4 are forwarded, with the same data type value
        var dataType: Int = 0
        // Any other reportType leaves dataType at 0, and the method then returns without
        // contacting the SDK.
        when (reportType) {
            ReportTypeConstant.CREATE_ROLE -> {
                dataType = 2
            }
            ReportTypeConstant.ENTER_GAME -> {
                dataType = 3
            }
            ReportTypeConstant.UPGRADE -> {
                dataType = 4
            }
        }
        if (dataType == 0) {
            return
        }
        // Any exception while building or submitting is caught and only logged, so a failed report
        // never reaches the caller.
        try {
            val extraData = GrUserExtraData()
            extraData.dataType = dataType // 参考ExtendDataType的类型
            extraData.serverID = roleInfo.areaId
            extraData.serverName = roleInfo.areaName
            extraData.roleName = roleInfo.roleName
            extraData.roleLevel = roleInfo.roleLevel.toString()
            extraData.roleID = roleInfo.roleId
            // The order, money, guild level and leader, profession, gender and profession role
            // fields get fixed values rather than data from roleInfo.
            extraData.orderId = null
            extraData.money = 0
            extraData.moneyNum = "0"
            // A null createTime is sent as 0; otherwise its value is converted with toLong.
            var roleCreateTime = 0L
            if (roleInfo.createTime != null) {
                roleCreateTime = roleInfo.createTime?.toLong()!!
            }
            extraData.roleCreateTime = roleCreateTime
            extraData.guildId = roleInfo.familyID
            extraData.guildName = roleInfo.familyName
            extraData.guildLevel = "0"
            extraData.guildLeader = null
            extraData.power = roleInfo.rolePower
            extraData.professionid = 0
            extraData.profession = "无"
            extraData.gender = "无"
            extraData.professionroleid = 0
            extraData.professionrolename = "无"
            extraData.vip = roleInfo.vipGrade
            // The value is divided by 1000; for an integral value the remainder is dropped, so
            // 5999 becomes 5.
            extraData.realmCreateTime = roleInfo.createServiceTime / 1000
            GrAPI.getInstance().grSubmitExtendData(context, extraData)
            // This is logged as soon as grSubmitExtendData returns without throwing; it does not
            // reflect any later SDK outcome.
            Log.i("HT_FUSION", reportType.toString() + "数据上报成功:roleInfo" + roleInfo)
        } catch (e: Exception) {
            Log.e("HT_FUSION", reportType.toString() + "数据上报失败" + e.message)
        }
    }

    /**
     * Only eventInfo.pointName is forwarded, with an empty JSON object; roleInfo is not sent.
     */
    override fun gameEventReport(context: Activity, eventInfo: EventInfo, roleInfo: RoleInfo) {
        GrAPI.getInstance().grSubmitMediaEvent(eventInfo.pointName, JSONObject())
    }

    override fun openUserCenter(activity: Activity) {
        GrAPI.getInstance().grShowAccountDialog(activity)
    }

    override fun openCustomerService(activity: Activity) {
        GrAPI.getInstance().grShowCustomerDialog(activity)
    }

    /**
     * The result comes back through onLogoutResult, which notifies dorratiaCallback only for code
     * -981.
     */
    override fun logout(context: Activity) {
        GrAPI.getInstance().grLogout(context)
    }

    /**
     * Exiting is left to the SDK; its onExit callback then reaches dorratiaCallback.onExit.
     */
    override fun exit(context: Activity) {
        GrAPI.getInstance().grExit(context)
    }

    override fun onCreate(context: Activity, savedInstanceState: Bundle?) {
    }

    override fun onBackPressed(context: Activity) {
        // Back press always starts the channel exit flow; the SDK's onExit callback then reaches
        // dorratiaCallback.
        super.onBackPressed(context)
        GrAPI.getInstance().grExit(context)
    }

    override fun onResume(context: Activity) {
        GrAPI.getInstance().grOnResume()
    }

    override fun onPause(context: Activity) {
        GrAPI.getInstance().grOnPause()
    }

    override fun onDestroy(context: Activity) {
        GrAPI.getInstance().grOnDestroy()
    }


    /**
     * The base handler runs first. The SDK gets the Activity stored by init, not a caller-supplied
     * one, and the call is skipped when either array is null or that Activity is gone.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions != null && grantResults != null && activity.get() != null) {
            GrAPI.getInstance().grOnRequestPermissionsResult(activity.get(), requestCode, permissions, grantResults)
        }
    }

    override fun onStart(context: Activity) {
        GrAPI.getInstance().grOnStart()
    }

    override fun onRestart(context: Activity) {
        GrAPI.getInstance().grOnRestart()
    }

    override fun onStop(context: Activity) {
        GrAPI.getInstance().grOnStop()
    }

    /**
     * The intent reaches the SDK only when it is non-null and the Activity stored by init is still
     * alive.
     */
    override fun onNewIntent(intent: Intent?) {
        if (activity.get() != null) {
            if (intent != null) {
                GrAPI.getInstance().grOnNewIntent(intent)
            }
        }
    }

    /**
     * The stored Activity is passed instead of context, and a result with a null data Intent never
     * reaches the SDK.
     */
    override fun onActivityResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity.get() != null) {
            if (data != null) {
                GrAPI.getInstance().grOnActivityResult(requestCode, resultCode, data, activity.get())
            }
        }
    }

    /**
     * The only gate here is the stored Activity, so a null newConfig is still passed through to
     * the SDK.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (activity.get() != null) {
            GrAPI.getInstance().grOnConfigurationChanged(newConfig)
        }
    }

}
