/*
 * Logs every OkHttp call to Logcat under TAG and then passes the response on. It times
 * chain.proceed, reads the whole response body into a string, and prints the request, any POST
 * parameters, the response text and the elapsed milliseconds. Form bodies are printed as encoded
 * name=value pairs. Other POST bodies are written out through bodyToString. The response is then
 * rebuilt around the saved string.
 */
package com.dorratia.cdk.http

import android.util.Log
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException

class LogInterceptor : Interceptor {
    companion object {
        /**
         * Being a var, the tag can be reassigned at runtime; each log call reads it when it runs,
         * so a change affects later lines.
         */
        var TAG = "ht_http"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        val t2 = System.currentTimeMillis()
        // The timing covers only the downstream chain; reading the body happens after t2, so it is
        // not included in diff.
        val diff = t2 - t1

        val mediaType = response.body!!.contentType()
        // string() buffers the entire body in memory, decoded with the charset from its content
        // type.
        val content = response.body!!.string()

        Log.d(TAG, "\n")
        Log.d(TAG, "----------Start----------------")
        Log.d(TAG, "| $request")
        if ("POST" == request.method) {
            val sb = StringBuilder()
            if (request.body is FormBody) {
                val body = request.body as FormBody
                for (i in 0 until body.size) {
                    // Example: fields a=1 and b=2 build "a=1,b=2," before the trailing comma is
                    // dropped, and the log shows {a=1,b=2}.
                    sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",")
                }
                // drop the trailing comma
                if (sb.isNotEmpty()) {
                    // A form with no fields leaves sb empty, so the guard skips the delete and the
                    // log shows {}.
                    sb.delete(sb.length - 1, sb.length)
                }
                Log.d(TAG, "| RequestParams:{$sb}")
            } else {
                Log.d(TAG, "| RequestParams:{" + bodyToString(request) + "}")
            }
        }

        Log.d(TAG, "| Response:$content")
        Log.d(TAG, "----------End:" + diff + "毫秒----------")

        // the original body has been consumed, so hand back a fresh copy
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build()
    }

    /**
     * writeTo serializes the body into an in-memory Buffer and readUtf8 decodes all of it; an
     * IOException yields the fixed message instead of propagating.
     */
    private fun bodyToString(request: Request): String {
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body!!.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "something error,when show requestBody"
        }

    }
}
