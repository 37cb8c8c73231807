/*
 * Serves as the Dorratia callback and, after plugins(), as GrSDK's user and pay plugin. It records
 * each event as a string, report or payment in lists that tests assert on. Each callback is passed
 * on to the wrapped game callback when one was given. plugins() swaps GrSDK's private plugin
 * fields by reflection and remembers the old values, and restore() must run afterwards to put them
 * back.
 */
package com.dorratia.cdk;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.pluginInterface.GRPay;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records what the fusion SDK tells the game (as "init 0", "login -997 openId …", "pay -995 msg",
 * "gamePay true", …) and hands it on to the game's callback, if any; as GrSDK's user and pay plugin
 * (plugins()) it records the role reports and payments that reach the channel.
 */
public class Recorder extends GrUserAdapter implements DorratiaCallback, GRPay {
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final List<GrUserExtraData> reports = new CopyOnWriteArrayList<>();
    public final List<GrPayParams> payments = new CopyOnWriteArrayList<>();
    private final DorratiaCallback game;
    private Object savedUser;
    private Object savedPay;

    public Recorder(DorratiaCallback game) {
        this.game = game;
    }

    /** Takes the place of GrSDK's plugins until restore(). */
    public Recorder plugins() throws Exception {
        // Both fields point at this one object, so it is the user plugin and the pay plugin at
        // once.
        savedUser = swap("userPlugin", this);
        savedPay = swap("payPlugin", this);
        return this;
    }

    public void restore() throws Exception {
        // Skips the swap-back when plugins() was never called, so GrSDK's plugins stay as they
        // are; if both saved plugins were null, nothing is rewritten either.
        if (savedUser != null || savedPay != null) {
            swap("userPlugin", savedUser);
            swap("payPlugin", savedPay);
        }
    }

    private static Object swap(String name, Object value) throws Exception {
        Field field = GrSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads and writes the field on GrSDK's singleton and returns the previous value.
        Object old = field.get(GrSDK.getInstance());
        field.set(GrSDK.getInstance(), value);
        return old;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void submitExtraData(GrUserExtraData data) {
        reports.add(data);
    }

    @Override
    public void pay(GrPayParams params) {
        payments.add(params);
    }

    @Override
    public void onInitResult(int code, String msg) {
        calls.add("init " + code);
        if (game != null) game.onInitResult(code, msg);
    }

    @Override
    public void onLoginResult(int code, LoginParams p) {
        // A null params object is written as "null", so failures compare as "login -999 null".
        calls.add("login " + code + (p == null ? " null" : " " + p.getOpenId() + " " + p.getSnOpenId() + " "
                + p.getTimestamp() + " " + p.getSign() + " " + p.getSnKey() + " " + p.getSnUserInfoJson()));
        if (game != null) game.onLoginResult(code, p);
    }

    @Override
    public void onLogout() {
        calls.add("logout");
        if (game != null) game.onLogout();
    }

    @Override
    public void onPayResult(int code, String msg) {
        // msg is appended as is, so an empty message leaves a trailing blank, as in "pay -995 ".
        calls.add("pay " + code + " " + msg);
        if (game != null) game.onPayResult(code, msg);
    }

    @Override
    public void onSwitchAccount(LoginParams p) {
        calls.add("switchAccount");
        if (game != null) game.onSwitchAccount(p);
    }

    @Override
    public void onGamePay(Boolean isPay) {
        // String concatenation prints a null flag as "gamePay null".
        calls.add("gamePay " + isPay);
        if (game != null) game.onGamePay(isPay);
    }

    @Override
    public void onExit() {
        calls.add("exit");
        if (game != null) game.onExit();
    }
}
