/*
 * Reads configuration files bundled in the app's assets through the given Context, either as one
 * string of text or as a map of properties. Both methods keep no state and open the asset
 * themselves. When anything throws, including a null file name, they print the stack trace and
 * return null.
 */
package com.dorratia.cdk.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Properties

object SDKTools {
    /**
     * Since readLine drops line breaks, the lines are joined with no separator, so an asset
     * holding "a\nb" comes back as "ab".
     */
    fun getAssetConfigs(context: Context, assetsFile: String?): String? {
        var `is`: InputStream? = null

        var reader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null

        try {
            `is` = context.assets.open(assetsFile!!)
            reader = InputStreamReader(`is`)
            bufferedReader = BufferedReader(reader)
            var line: String?
            val result = StringBuilder()
            line = bufferedReader.readLine()
            while (line != null) {
                result.append(line)
                line = bufferedReader.readLine()
            }
            return result.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // Each close has its own try, so a failure closing the buffered reader still lets the
            // plain reader be closed.
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Keys and values are trimmed of characters up to the space. Only the first entry seen for a
     * trimmed key is kept, so " a" and "a" become one key whose value depends on the Properties
     * iteration order.
     */
    fun getAssetPropConfig(context: Context, assetsPropertiesFile: String?): Map<String, String>? {
        try {
            val properties = Properties()
            context.assets.open(assetsPropertiesFile!!).use { properties.load(it) }
            val config = HashMap<String, String>()
            for ((rawKey, rawValue) in properties.entries) {
                val key = rawKey.toString().trim { it <= ' ' }
                val value = rawValue.toString().trim { it <= ' ' }
                if (!config.containsKey(key))
                    config[key] = value
            }
            return config
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }
}
