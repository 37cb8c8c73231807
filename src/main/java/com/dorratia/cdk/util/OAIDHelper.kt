/*
 * Requests device identifiers from the MSA SDK and reports them to the appIdsUpdater callback as
 * an OaidEntry. getDeviceIds loads a certificate from assets, initialises the SDK with this object
 * as listener and checks the returned code. Error codes send an entry at once. The codes logged as
 * ok or delayed, and unknown codes, send nothing here, so identifiers reach the callback only
 * through onSupport. timeBegin is set when getDeviceIds starts and is read by both paths, so each
 * timeOffset counts milliseconds from that call.
 */
package com.dorratia.cdk.util

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.dorratia.cdk.util.OaidManager.OaidEntry
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class OAIDHelper(private val appIdsUpdater: (OaidEntry) -> Unit) : IIdentifierListener {

    /**
     * 是否开启SDK日志
     */
    private var isSDKLogOn = false

    /**
     * 初始化证书是否成功
     */
    private var isCertInit = false
    private var timeBegin: Long = 0

    /**
     * Loading the native library here means construction throws UnsatisfiedLinkError if it is
     * missing; SDK logging is switched on for every instance, overriding the field's default.
     */
    init {
        isSDKLogOn = true
        System.loadLibrary("msaoaidsec")
    }

    /**
     * 获取设备的唯一标识信息
     */
    fun getDeviceIds(cxt: Context, pemFileName: String) {
        timeBegin = System.currentTimeMillis()
        try {
            // isCertInit becomes true only after a successful InitCert, so a failed certificate is
            // retried on the next call on the same instance; OaidManager builds a new instance per
            // request, so on that path InitCert runs every time.
            if (!isCertInit) {
                // If the asset cannot be read, loadPemFromAssetFile returns an empty string, and
                // InitCert receives that instead of an exception being thrown.
                isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, pemFileName))
                if (!isCertInit) {
                    Log.w("OaidHelper", "getDeviceIds: cert init failed")
                }
            }
            MdidSdkHelper.setGlobalTimeout(5000)
            val errCode: Int = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, this)
            val oaidEntry = OaidEntry()
            // Measures cert setup plus the synchronous InitSdk call; for example, a begin time of
            // 1000 and a current time of 1350 give 350.
            val used = (System.currentTimeMillis() - timeBegin)
            Log.d("OaidHelper", "call sdk time used(ms): $used")
            // result codes returned by the MSA SDK
            when (errCode) {
                1008610 -> Log.i("OaidHelper", "result ok (sync)")
                // Each failure branch sets errorCode, errorMsg and timeOffset and invokes the
                // callback once; the identifiers stay null and isSupported stays false.
                1008615 -> {
                    Log.w("OaidHelper", "sdk call error")
                    oaidEntry.errorCode = errCode
                    oaidEntry.errorMsg = "sdk call error"
                    oaidEntry.timeOffset = used
                    appIdsUpdater.invoke(oaidEntry)
                }
                1008612 -> {
                    Log.w("OaidHelper", "device not supported")
                    oaidEntry.errorCode = errCode
                    oaidEntry.errorMsg = "device not supported"
                    oaidEntry.timeOffset = used
                    appIdsUpdater.invoke(oaidEntry)
                }
                1008616 -> {
                    Log.w("OaidHelper", "cert not init or check not pass")
                    oaidEntry.errorCode = errCode
                    oaidEntry.errorMsg = "cert not init or check not pass"
                    oaidEntry.timeOffset = used
                    appIdsUpdater.invoke(oaidEntry)
                }
                1008611 -> {
                    Log.w("OaidHelper", "manufacturer not supported")
                    oaidEntry.errorCode = errCode
                    oaidEntry.errorMsg = "manufacturer not supported"
                    oaidEntry.timeOffset = used
                    appIdsUpdater.invoke(oaidEntry)
                }
                1008613 -> {
                    Log.w("OaidHelper", "failed to load config file")
                    oaidEntry.errorCode = errCode
                    oaidEntry.errorMsg = "failed to load config file"
                    oaidEntry.timeOffset = used
                    appIdsUpdater.invoke(oaidEntry)
                }
                // This code, the ok code and unknown codes are only logged, so getDeviceIds
                // invokes no callback for them.
                1008614 -> Log.i("OaidHelper", "result delay (async)")
                else -> Log.w("OaidHelper", "getDeviceIds: unknown code: $errCode")
            }
        } catch (t: Throwable) {
            // Any throwable becomes errorCode -1 with its message, which may be null; timeOffset
            // keeps its default of 0, unlike the other error entries.
            val oaidEntry = OaidEntry()
            oaidEntry.errorCode = -1
            oaidEntry.errorMsg = t.message
            appIdsUpdater.invoke(oaidEntry)
        }
    }

    override fun onSupport(idSupplier: IdSupplier?) {
        val timeAll = System.currentTimeMillis() - timeBegin
        // A null supplier is reported as -2, so it stays apart from the -1 used for thrown errors.
        if (idSupplier == null) {
            Log.w("OaidHelper", "onSupport: supplier is null")
            val oaidEntry = OaidEntry()
            oaidEntry.errorCode = -2
            oaidEntry.errorMsg = "onSupport: supplier is null"
            oaidEntry.timeOffset = timeAll
            appIdsUpdater.invoke(oaidEntry)
            return
        }
        // errorCode stays 0 on this path, which sets a delivered result apart from every error
        // entry.
        val isSupported = idSupplier.isSupported
        val isLimited = idSupplier.isLimited
        val oaid = idSupplier.oaid
        val vaid = idSupplier.vaid
        val aaid = idSupplier.aaid
        val oaidEntry = OaidEntry()
        oaidEntry.isLimited = isLimited
        oaidEntry.isSupported = isSupported
        oaidEntry.oaid = oaid
        oaidEntry.vaid = vaid
        oaidEntry.aaid = aaid
        oaidEntry.timeOffset = timeAll
        appIdsUpdater.invoke(oaidEntry)
    }

    companion object {
        /**
         * 从assets中配置证书文件
         *
         * @param context
         * @param assetFileName assets 目录下证书文件名
         * @return 证书文件的数据
         */
        fun loadPemFromAssetFile(context: Context, assetFileName: String): String {
            // Returned unchanged when opening or reading fails, so callers get an empty string
            // rather than an exception.
            var pem = ""
            var `in`: InputStream? = null
            try {
                `in` = context.assets.open(assetFileName)
                val reader = BufferedReader(InputStreamReader(`in`))
                val sb = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line).append('\n')
                }
                pem = sb.toString()
            } catch (e: IOException) {
                Log.e("OAIDHelper", "loadPemFromAssetFile failed")
            } finally {
                // Closing the asset stream frees what the reader holds too.
                try {
                    `in`?.close()
                } catch (e: IOException) {
                }
            }
            return pem
        }
    }
}
