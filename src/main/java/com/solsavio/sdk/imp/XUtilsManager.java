/*
 * Builds a form body from a map, enqueues it on the OkHttp client and returns the result through a
 * main-thread Handler. Each outcome ends in exactly one callback call: success, a bad URL, a
 * network error, a non-2xx status or a body read error. The client can be swapped between
 * requests.
 */
package com.solsavio.sdk.imp;

import android.os.Handler;
import android.os.Looper;

import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Form POSTs over OkHttp. Answers reach the HttpCallBack on the main thread. The client is a
 * setting, so a run can point requests elsewhere.
 */
public class XUtilsManager {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static XUtilsManager instance;
    /**
     * Bound to the main Looper, so callbacks run on the UI thread whatever thread OkHttp uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read at each postHttp call, so setClient affects only requests started afterwards.
     */
    private OkHttpClient client = new OkHttpClient();

    private XUtilsManager() {
    }

    public static XUtilsManager getInstance() {
        if (null == instance) {
            instance = new XUtilsManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Null values are left out of the form. A non-2xx status is a failure; onResponse gets the
     * body String.
     */
    public void postHttp(final int taskId, String url, Map<String, ?> map, final HttpCallBack cb) {
        FormBody.Builder form = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // Entries with a null key or value are dropped; other values go through
                // String.valueOf, so an Integer 6 becomes "6".
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request;
        try {
            // OkHttp's url(String) throws IllegalArgumentException for a malformed URL; it is
            // reported through the callback instead of being thrown to the caller.
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            fail(taskId, "bad url " + url + ": " + e.getMessage(), cb);
            return;
        }
        LogUtil.d("post " + taskId + " " + url + " " + map);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null; String.valueOf turns that into "null".
                fail(taskId, String.valueOf(e.getMessage()), cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, including the
                // early return.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    // The body is read on OkHttp's thread, so only the finished String crosses to
                    // the main thread.
                    final String text = body == null ? "" : body.string();
                    if (!r.isSuccessful()) {
                        fail(taskId, "HTTP " + r.code(), cb);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(taskId, text);
                        }
                    });
                } catch (IOException e) {
                    fail(taskId, String.valueOf(e.getMessage()), cb);
                }
            }
        });
    }

    private void fail(final int taskId, final String msg, final HttpCallBack cb) {
        LogUtil.e("request " + taskId + " failed: " + msg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Failures are also posted to the main thread, so callers handle both outcomes on
                // the UI thread.
                cb.onFailure(taskId, msg);
            }
        });
    }
}
