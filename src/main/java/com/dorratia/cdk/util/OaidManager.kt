/*
 * Lazily created singleton, built by Holder on the first getInstance call. Each getOaid call
 * builds a new OAIDHelper, and OaidEntry carries either identifiers or an error back to the
 * listener.
 */
package com.dorratia.cdk.util

import android.content.Context

class OaidManager private constructor() {
    fun getOaid(pemFileName: String, context: Context, oaidListener: (OaidEntry) -> Unit) {
        OAIDHelper(oaidListener).getDeviceIds(context, pemFileName)
    }

    class OaidEntry {
        /** AAID */
        var aaid: String? = null
        /** VAID */
        var vaid: String? = null
        /** OAID */
        var oaid: String? = null
        /** 设备是否支持OAID */
        var isSupported = false
        /** 是否限制获取OAID */
        var isLimited = false
        /**
         * 0 on success; OAIDHelper sets -1 and -2 itself, and other values are SDK return codes.
         */
        var errorCode = 0
        var errorMsg: String? = null
        /**
         * Milliseconds since getDeviceIds began.
         */
        var timeOffset: Long = 0
    }

    private object Holder {
        val instance = OaidManager()
    }

    companion object {
        fun getInstance(): OaidManager {
            return Holder.instance
        }
    }
}
