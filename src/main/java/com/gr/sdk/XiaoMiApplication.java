/*
 * Application class that hands each app lifecycle step to GrAPI and, while attaching its base
 * context, registers an activity callback with GrSDK. Of that callback only onCreate does work,
 * passing the saved state to XiaoMiSDK.onCreate; the other activity events are received and
 * ignored.
 */
package com.gr.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.gr.sdk.control.XiaoMiSDK;
import com.gr.sdk.util.MLogUtil;

public class XiaoMiApplication extends Application
{

    @Override
    public void onCreate() {
        // Framework setup finishes before GrAPI is told about creation.
        super.onCreate();
        MLogUtil.d("onProxyCreate");
        GrAPI.getInstance().grOnAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The super call comes first so the base context is attached before GrAPI receives this
        // application.
        super.attachBaseContext(base);
        MLogUtil.d("onProxyAttachBaseContext");
        GrAPI.getInstance().grOnAppAttachBaseContext(this, base);

        // attachBaseContext runs before the application's onCreate, so the callback is set before
        // any activity of the app can be created.
        GrSDK.getInstance().setActivityCallback(new GRActivityCallback() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                MLogUtil.d("Call onCreate");
                XiaoMiSDK.getInstance().onCreate(savedInstanceState);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Super first, then GrAPI gets the same configuration.
        super.onConfigurationChanged(newConfig);
        MLogUtil.d("onProxyConfigurationChanged");
        GrAPI.getInstance().grOnAppConfigurationChanged(this, newConfig);
    }
}
