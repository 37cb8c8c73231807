/*
 * Reads <meta-data> entries declared for the application in the manifest, keeping the Bundle in
 * this singleton so PackageManager is queried once. Both getters return null when no Bundle could
 * be loaded.
 */
package com.dorratia.cdk.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

object ManifestMetaDataUtil {
    private var metaData: Bundle? = null

    fun getMetaString(context: Context, metaDataName: String): String? {
        getMetaData(context)
        return if (metaData != null) {
            metaData!!.getString(metaDataName)
        } else {
            null
        }
    }

    fun getMetaBoolean(context: Context, metaDataName: String): Boolean? {
        getMetaData(context)
        return if (metaData != null) {
            // Bundle.getBoolean gives false for a missing key, so null from this getter means only
            // that no meta-data Bundle exists.
            metaData!!.getBoolean(metaDataName)
        } else {
            null
        }
    }

    private fun getMetaData(context: Context) {
        // Only a non-null Bundle stays cached; if the lookup fails or the app declares no
        // meta-data, every later call queries PackageManager again.
        if (metaData == null) {
            var appInfo: ApplicationInfo? = null
            try {
                appInfo = context.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            metaData = if (appInfo != null) {
                appInfo.metaData
            } else {
                null
            }
        }
    }
}
