/*
 * Each builder instance carries one request: addJson stores the payload, post() turns it into a
 * Request, and async enqueues that Request on the shared client and maps OkHttp's two callbacks
 * onto ICallBack. The body is read and the response closed before the status is checked, so a
 * non-2xx failure message still carries the server's text.
 */
package com.dorratia.cdk.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * JSON POST over OkHttp: builder(url).addJson(json).post().async(callBack). The callbacks run on
 * OkHttp's thread: onSuccessful with the body for a 2xx answer, onFailure for an IOException or
 * another status.
 */
class OkHttpUtils private constructor(private val url: String) {
    private var json: JSONObject = JSONObject()
    private var request: Request? = null

    /**
     * Replaces the payload rather than merging into it, and only counts if post() is called after
     * it.
     */
    fun addJson(jsonObject: JSONObject): OkHttpUtils {
        json = jsonObject
        return this
    }

    fun post(): OkHttpUtils {
        // The JSON is turned into text here, so changes made to the object after post() are not
        // sent.
        request = Request.Builder().url(url).post(json.toString().toRequestBody(JSON_TYPE)).build()
        return this
    }

    fun async(callBack: ICallBack) {
        // Calling async without post() throws IllegalStateException on the caller's thread, before
        // anything is enqueued.
        val req = checkNotNull(request) { "post() must be called before async()" }
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callBack.onFailure(call, e.message ?: e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                val body: String
                try {
                    // use closes the response even when reading fails, and a missing body becomes
                    // an empty string.
                    body = response.use { it.body?.string() ?: "" }
                } catch (e: IOException) {
                    callBack.onFailure(call, e.message ?: e.toString())
                    return
                }
                if (response.isSuccessful) {
                    callBack.onSuccessful(call, body)
                } else {
                    // For example, a 404 with reason "Not Found" and body {} gives "HTTP 404 Not
                    // Found {}".
                    callBack.onFailure(call, "HTTP ${response.code} ${response.message} $body")
                }
            }
        })
    }

    interface ICallBack {
        fun onSuccessful(call: Call, responseData: String)
        fun onFailure(call: Call, errorMsg: String)
    }

    companion object {
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * Shared by every request; a run may point it elsewhere before the first request.
         */
        @JvmStatic
        var client: OkHttpClient = OkHttpClient.Builder().addInterceptor(LogInterceptor()).build()

        @JvmStatic
        fun builder(url: String): OkHttpUtils {
            return OkHttpUtils(url)
        }
    }
}
