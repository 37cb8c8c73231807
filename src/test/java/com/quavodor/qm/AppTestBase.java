package com.quavodor.qm;

import apphost.Host;

import com.dorratia.cdk.AbstractSDK;
import com.dorratia.cdk.DorratiaOpenSDK;
import com.dorratia.cdk.util.SharedPreferencesUtil;
import com.gr.sdk.control.XiaoMiSDK;
import com.solsavio.sdk.common.GrSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the app as the start does (apphost.Host on the server stand-ins) and keeps what a player
 * would see. Robolectric keeps static state between tests of one run, so each test first resets
 * what a new process would not have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Host host;
    protected final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void startHost() throws Exception {
        newProcess();
        host = new Host(seen::add, new File("target/test-cache/" + getClass().getSimpleName()));
    }

    @After
    public void stopHost() {
        host.stop();
        MiCommplatform.setPayCodeForTest(-18003);
        MiCommplatform.setLoginCodeForTest(0);
        EgretNativeAndroid.setListener(null);
        System.setSecurityManager(null);
    }

    /** Launches the app, agrees to the privacy terms and waits for the game to start. */
    protected void startGame() throws Exception {
        host.launch();
        host.settle();
        run("agree");
    }

    /** Carries out script lines as the start does, waiting after each. */
    protected void run(String... lines) throws Exception {
        for (String line : lines) {
            host.perform(line);
            host.settle();
        }
    }

    /** What the game got, as JSON, in order. */
    protected List<JSONObject> gameMessages() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (String line : seen) {
            if (line.startsWith("game ")) {
                messages.add(new JSONObject(line.substring(5)));
            }
        }
        return messages;
    }

    /** The lines seen with this prefix ("start ", "dialog ", "file "). */
    protected List<String> seen(String prefix) {
        List<String> lines = new ArrayList<>();
        for (String line : seen) {
            if (line.startsWith(prefix)) {
                lines.add(line.substring(prefix.length()));
            }
        }
        return lines;
    }

    /** Runs action and returns the code the app ended the process with, or null if it did not. */
    @SuppressWarnings("removal")
    protected Integer exitCode(ThrowingRunnable action) throws Exception {
        final Integer[] code = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                code[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            if (code[0] == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(null);
        }
        return code[0];
    }

    protected interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** The state a fresh process starts with, where Robolectric keeps it from an earlier test. */
    private static void newProcess() throws Exception {
        GameSdkUtils.content = null;
        GameSdkUtils.egretNative = null;
        GameSdkUtils.htOpenSDK_Inited = false;
        GameSdkUtils.reqLogin = false;
        GameSdkUtils.logined = false;
        GameSdkUtils.reLogin = false;
        GameSdkUtils.loginData = null;
        GameSdkUtils.calledLogin = false;
        GameSdkUtils.mLoginParams = null;
        AbstractSDK.Companion.setDebug(false);
        AbstractSDK.Companion.setDorratiaCallback(null);
        DorratiaOpenSDK.getInstance().setOpenId(null);
        DorratiaOpenSDK.getInstance().setSnOpenId(null);
        set(XiaoMiSDK.class, null, "mInstance", null);
        set(EgretNativeAndroid.class, null, "current", null);
        set(GrSDK.class, GrSDK.getInstance(), "loginToken", null);
        Field prefs = SharedPreferencesUtil.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(SharedPreferencesUtil.Companion.getInstance())).edit().clear().commit();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
