package com.quavodor.qm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.http.LogInterceptor;
import com.dorratia.cdk.http.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The resource cache the engine preloads from (its config.preloadPath). Resources under
 * ComConst.HOST_PATH are stored at rootPath + their relative URL.
 */
public class UpdateProxy {

    private static String TAG = "[UpdateProxy]";
    private static final String CACHE_VERSION = "cache_version";
    public static String rootPath = ComConst.preloadUrl;

    /**
     * Downloads url to rootPath + its relative URL; blocking, so callers run it on their own
     * thread. URLs of other hosts are not cached.
     */
    public static void saveCacheData(String url) {
        if (url == null || !url.startsWith(ComConst.HOST_PATH)) {
            Log.d(TAG, "不缓存的地址:" + url);
            return;
        }
        File file = new File(rootPath + ComConst.getRelativURL(url));
        try {
            // The client's LogInterceptor rebuilds bodies as text, which would spoil binary files.
            OkHttpClient.Builder builder = OkHttpUtils.getClient().newBuilder();
            builder.interceptors().removeIf(i -> i instanceof LogInterceptor);
            Request request = new Request.Builder().url(url).build();
            try (Response response = builder.build().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, "资源下载失败:" + response.code() + " " + url);
                    return;
                }
                byte[] bytes = response.body().bytes();
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                Log.d(TAG, "缓存资源:" + file.getPath());
            }
        } catch (IOException e) {
            Log.e(TAG, "缓存资源异常:" + url + " " + e.getMessage());
        }
    }

    /**
     * {"version":v}: a version other than the stored one (or none stored) empties the cache; v is
     * then stored.
     */
    public static void cacheSetup(JSONObject data) {
        if (data == null || !data.has("version")) {
            Log.d(TAG, "缓存设置数据错误!");
            return;
        }
        String version = data.optString("version");
        Context context = GameSdkUtils.content != null ? GameSdkUtils.content : DorratiaOpenSDK.getInstance().getApplication();
        SharedPreferences sp = context.getSharedPreferences("game_cache", Context.MODE_PRIVATE);
        if (!version.equals(sp.getString(CACHE_VERSION, null))) {
            Log.d(TAG, "缓存版本变更:" + version + "，清除缓存");
            FileUnit.deleteFile(rootPath);
        }
        sp.edit().putString(CACHE_VERSION, version).apply();
    }

    /**
     * {"files":[url,...]}: saves each file, one after another on a background thread.
     */
    public static void updateRes(JSONObject data) {
        final JSONArray files = data != null ? data.optJSONArray("files") : null;
        if (files == null) {
            Log.d(TAG, "资源更新数据错误!");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.length(); i++) {
                    saveCacheData(files.optString(i, null));
                }
            }
        }).start();
    }
}
