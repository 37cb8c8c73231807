package com.quavodor.qm;

/**
 * Message keys between the game and the native side (the "key" of a sendToJS / sendToNative
 * message). Each key is its own name as text.
 */
public class SendKey {
    public static final String login = "login";
    public static final String pay = "pay";
    public static final String chargeopen = "chargeopen";
    public static final String clean = "clean";
    public static final String switchAccount = "switchAccount";
    public static final String gamereport = "gamereport";
    public static final String cache_setup = "cache_setup";
    public static final String res_update = "res_update";
    public static final String privacypolicy = "privacypolicy";
    public static final String useragreement = "useragreement";
    public static final String logout = "logout";
    public static final String exit = "exit";
    public static final String jumpInternet = "jumpInternet";
    public static final String openUrl = "openUrl";
    public static final String eventreport = "eventreport";
}
