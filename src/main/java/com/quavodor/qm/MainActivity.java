/*
 * nativeAndroid and loadingView stay null until initEgretNative runs, and every lifecycle forward
 * or loading-view call checks for that. The loading view is added after the engine's root view, so
 * it covers the game until hideLoadingView is called. Each lifecycle callback calls super first,
 * then the engine where it has a matching step, then the fusion SDK.
 */
package com.quavodor.qm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * The game Activity. SDK init runs first; the game runtime starts only once init succeeds
 * (GameSdkUtils calls initEgretNative), with the loading view over it until login reaches the game.
 * Lifecycle, results, intents and the back key go to the fusion SDK.
 */
public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";
    private EgretNativeAndroid nativeAndroid;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout shows only until initEgretNative replaces it with the engine's root view.
        setContentView(R.layout.activity_main);
        GameSdkUtils.init(this);
        DorratiaOpenSDK.getInstance().onCreate(this, savedInstanceState);
    }

    public void initEgretNative() {
        nativeAndroid = new EgretNativeAndroid(this);
        // The engine preloads from the same directory that UpdateProxy writes downloaded resources
        // into.
        nativeAndroid.config.preloadPath = UpdateProxy.rootPath;
        GameSdkUtils.initEgretNative(nativeAndroid);

        // A failed start finishes the Activity; loadingView then stays null, so later show and
        // hide calls do nothing.
        if (!nativeAndroid.initialize(ComConst.GAME_PATH)) {
            Log.e(TAG, "Initialize native failed.");
            finish();
            return;
        }
        setContentView(nativeAndroid.getRootFrameLayout());

        // Inflated with no parent because addContentView attaches it; adding it after the root
        // view puts it on top at full screen.
        loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        addContentView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showLoadingView() {
        setLoadingVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        setLoadingVisibility(View.GONE);
    }

    /**
     * Posted to the UI thread so game and SDK callbacks can call show or hide from any thread;
     * before initEgretNative the null check makes both no-ops.
     */
    private void setLoadingVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.setVisibility(visibility);
                }
            }
        });
    }

    /**
     * Stops the engine first, when it was started, then finishes the Activity.
     */
    public void exitGame() {
        if (nativeAndroid != null) {
            nativeAndroid.exitGame();
        }
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DorratiaOpenSDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DorratiaOpenSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls that arrive before SDK init has succeeded skip the engine and reach only
        // the fusion SDK.
        if (nativeAndroid != null) {
            nativeAndroid.resume();
        }
        DorratiaOpenSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nativeAndroid != null) {
            nativeAndroid.pause();
        }
        DorratiaOpenSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DorratiaOpenSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DorratiaOpenSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DorratiaOpenSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DorratiaOpenSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DorratiaOpenSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DorratiaOpenSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the channel's exit flow instead of closing the Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DorratiaOpenSDK.getInstance().onBackPressed(this);
            // Returning true consumes the key, so the Activity's default back handling does not
            // run; every other key goes to the default path.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
