/*
 * There are no setters, so a bean is fixed once built, and its constructor decides whether it is a
 * success. The longest constructor first delegates to the 11-argument one, which sets suc and the
 * core user fields, then adds display flags and URLs. Seven fields have getters; the rest, such as
 * passwd and phoneNumber, are stored without one.
 */
package com.solsavio.sdk.bean;

/**
 * Result of the passport token request. Only the 11- and 23-argument constructors make a
 * successful bean; the empty one and the message one are failures.
 */
public class GrTokenBean {
    /**
     * Fixed by the constructor.
     */
    private boolean suc;
    private String msg;
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;
    private String channelID;
    private int checkVerified;
    private int verifiedPop;
    private int isReg;
    private int userGameSignReg;
    private String redPacketUrl;
    private String h5SdkUrl;
    private int hideWindow;
    private int actCodeState;
    private String fcm;
    private String bindPhone;
    private String passwd;
    private String phoneNumber;
    private int isFullScreen;
    private int hideRedButton;
    private String icp;
    private String icpUrl;

    /**
     * Every field except suc keeps its default: null for strings and 0 for ints.
     */
    public GrTokenBean() {
        this.suc = false;
    }

    /**
     * Carries the failure reason that getMsg returns; all user fields stay null or 0.
     */
    public GrTokenBean(String msg) {
        this.suc = false;
        this.msg = msg;
    }

    /**
     * msg stays null for a success, so only isSuc tells a success from a failure.
     */
    public GrTokenBean(int userID, String sdkUserID, String username, String sdkUsername, String token,
                       String extension, String channelID, int checkVerified, int verifiedPop, int isReg,
                       int userGameSignReg) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.channelID = channelID;
        this.checkVerified = checkVerified;
        this.verifiedPop = verifiedPop;
        this.isReg = isReg;
        this.userGameSignReg = userGameSignReg;
    }

    public GrTokenBean(int userID, String sdkUserID, String username, String sdkUsername, String token,
                       String extension, String channelID, int checkVerified, int verifiedPop, int isReg,
                       int userGameSignReg, String redPacketUrl, String h5SdkUrl, int hideWindow,
                       int actCodeState, String fcm, String bindPhone, String passwd, String phoneNumber,
                       int isFullScreen, int hideRedButton, String icp, String icpUrl) {
        // Delegating first sets suc to true and the core fields; the twelve extra fields set below
        // stay at their defaults in beans built by the shorter constructor.
        this(userID, sdkUserID, username, sdkUsername, token, extension, channelID, checkVerified,
                verifiedPop, isReg, userGameSignReg);
        this.redPacketUrl = redPacketUrl;
        this.h5SdkUrl = h5SdkUrl;
        this.hideWindow = hideWindow;
        this.actCodeState = actCodeState;
        this.fcm = fcm;
        this.bindPhone = bindPhone;
        this.passwd = passwd;
        this.phoneNumber = phoneNumber;
        this.isFullScreen = isFullScreen;
        this.hideRedButton = hideRedButton;
        this.icp = icp;
        this.icpUrl = icpUrl;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 0 for a failed bean, since only the success constructors set it.
     */
    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getToken() {
        return token;
    }

    public String getChannelID() {
        return channelID;
    }

    /**
     * Leaves the token out, since callers log this.
     */
    @Override
    public String toString() {
        // Besides the token, passwd, phoneNumber and the other extra fields are also left out. For
        // example, new GrTokenBean("timeout") prints GrTokenBean{suc=false, msg='timeout',
        // userID=0, username='null', sdkUsername='null', channelID='null'}.
        return "GrTokenBean{" +
                "suc=" + suc +
                ", msg='" + msg + '\'' +
                ", userID=" + userID +
                ", username='" + username + '\'' +
                ", sdkUsername='" + sdkUsername + '\'' +
                ", channelID='" + channelID + '\'' +
                '}';
    }
}
