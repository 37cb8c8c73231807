/*
 * Wraps one private SharedPreferences file as a singleton built on first access, storing and
 * reading values by the runtime type of the given object. All callers share the instance, its
 * preferences and its single editor. getInstance may only be called once DorratiaOpenSDK holds its
 * application.
 */
package com.dorratia.cdk.util

import android.content.Context
import android.content.SharedPreferences
import com.dorratia.cdk.DorratiaOpenSDK

class SharedPreferencesUtil private constructor() {
    private val sharedPreferences: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {
        // DorratiaOpenSDK must already hold its application when the single instance is first built.
        this.sharedPreferences = DorratiaOpenSDK.getInstance().application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    /**
     * Types other than String, Int, Boolean, Float and Long are stored as their toString text, and
     * commit writes synchronously on the calling thread.
     */
    fun put(key: String, o: Any) {
        if (o is String) {
            editor.putString(key, o)
        } else if (o is Int) {
            editor.putInt(key, o)
        } else if (o is Boolean) {
            editor.putBoolean(key, o)
        } else if (o is Float) {
            editor.putFloat(key, o)
        } else if (o is Long) {
            editor.putLong(key, o)
        } else {
            editor.putString(key, o.toString())
        }

        editor.commit()
    }

    /**
     * The default's type picks the getter, so a key stored as an Int must be read with an Int
     * default, or SharedPreferences throws ClassCastException. Any other default type reads a
     * string with an empty default.
     */
    fun getSharedPreference(key: String, defaultObject: Any): Any {
        if (defaultObject is String) {
            return sharedPreferences.getString(key, defaultObject)!!
        } else if (defaultObject is Int) {
            return sharedPreferences.getInt(key, defaultObject)
        } else if (defaultObject is Boolean) {
            return sharedPreferences.getBoolean(key, defaultObject)
        } else if (defaultObject is Float) {
            return sharedPreferences.getFloat(key, defaultObject)
        } else if (defaultObject is Long) {
            return sharedPreferences.getLong(key, defaultObject)
        } else {
            return sharedPreferences.getString(key, "")!!
        }
    }

    companion object {
        private const val FILE_NAME = "HTSD_SDK"

        fun getInstance(): SharedPreferencesUtil {
            return Holder.instance
        }
    }

    // Holds the single instance, created on first access
    private object Holder {
        val instance = SharedPreferencesUtil()
    }
}
