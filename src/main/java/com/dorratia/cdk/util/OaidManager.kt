package com.dorratia.cdk.util

import android.content.Context

class OaidManager private constructor() {
    /**
     * Each call builds a new OAIDHelper, so the library load and cert init run again per call.
     */
    fun getOaid(oaid_pem_hs: String, context: Context, oaidrListener: (OaidEntry) -> Unit) {
        OAIDHelper(oaidrListener).getDeviceIds(context, oaid_pem_hs)
    }

    class OaidEntry {
        var aaid /** AAID */  : String? = null
        var vaid /** VAID */  : String? = null
        var oaid /** OAID */  : String? = null
        var isSupported /** 设备是否支持OAID */  = false
        var isLimited /** 是否限制获取OAID */  = false
        /**
         * Left at 0, with errorMsg null, when onSupport delivers ids.
         */
        var errorCode = 0
        var errorMsg: String? = null
        var timeOffset: Long = 0
    }

    /**
     * Created on first getInstance through JVM class initialization, which runs once.
     */
    private object Holder {
        val instance = OaidManager()
    }

    companion object {
        fun getInstance(): OaidManager {
            return Holder.instance
        }
    }
}
