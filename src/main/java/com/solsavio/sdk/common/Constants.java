/*
 * Collects the SDK's shared numbers and names in one class with no methods: handler message codes,
 * small request codes, plugin-type numbers, permission request codes and string keys, plus three
 * replaceable string lists and two user-agent strings built at load. The groups reuse values, for
 * instance LOGIN_TYPE and SDK_INIT_ERROR are both 0, so a number has meaning only within the group
 * it is compared against.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.BaseApi;

import java.util.ArrayList;

/**
 * Shared codes and keys. Every final int or String here is a compile-time constant that callers
 * copy in, so a changed value reaches other classes only when they are recompiled.
 * SOLSAVIO_USER_AGENT and USER_AGENT_DEFAULT are the exceptions.
 */
public class Constants {
    // int
    public static final int HANDLER_RUNONBACKGROUND = 10002;  //程序进入后台
    /**
     * Handler codes in this class are declared out of numeric order, mostly in the 10002 to 10030
     * range with gaps. Two constants with the same value cannot both be case labels in one switch,
     * so a new code needs a value not already used here.
     */
    public static final int HANDLER_AFTERGETGIFTREFRESH = 10016;
    public static final int HANDLER_MSGUPDATA = 10006;
    public static final int HANDLER_GIFT = 10007;
    public static final int HANDLER_MSGUPDATAREFRESH = 10015;
    /**
     * The only negative code in the class, so it cannot equal any positive handler, request or
     * plugin value.
     */
    public static final int HANDLER_ERROR = -10000;
    public static final int HANDLER_MSG = 10005;
    /**
     * Same value, 10020, as HANDLER_PROVE_FCM further down; a comparison against either constant
     * also matches the other.
     */
    public static final int HANDLER_POP_SHOW = 10020;
    public static final int HANDLER_RUNONFOREGROUND = 10017;  //程序进入前台

    /**
     * Zero, the same value as SDK_INIT_ERROR below.
     */
    public static final int LOGIN_TYPE = 0;

    // int
    public static final int HANDLER_MSG_DETAIL_BACK = 100073;  // 关闭消息中心返回按钮（新）
    public static final int HANDLER_GIFT_DETAIL_BACK = 100072;// 关闭礼包中心返回按钮（新）
    public static final int HANDLER_GIFT_CLOSE = 100071;//关闭礼包中心（新）

    /**
     * Request codes from here on, together with SMS_LOGIN_CODE at the end of the class, use each
     * value from 1 to 38 exactly once except 23, which none takes. A new request code of 23, or 39
     * and above, keeps them unique.
     */
    public static final int GET_MSG_DATA = 27;
    public static final int SET_MSG_READ = 26;
    public static final int GET_CHARGE_PLATFORM_FLAG = 21;
    public static final int GET_THIRD_ORDER_ID = 20;
    public static final int PHONE_CODE = 15;
    public static final int FIND_PASSWORD_CODE_CHECK = 19;
    public static final int FIND_PASSWORD_CODE = 18;
    public static final int FIND_PASSWORD = 17;
    public static final int BIND_PHONE = 16;
    public static final int REGISTER = 14;
    public static final int REGISTER_PHONE_CODE = 34;
    public static final int REGISTER_PHONE = 35;
    public static final int CHANGE_PASSWORD = 13;
    public static final int LOGOUT = 12;
    public static final int START_LOGIN = 11;
    public static final int AUTO_LOGIN = 9; // 自动登录
    public static final int GAME_INFO = 7; // 获取游戏界面信息
    public static final int GAME_BIND_PHONE_GIFT_RULES = 6; // 获得游戏绑定手机活动奖励说明
    public static final int REGISTER_PROTOCOL_STATES = 5; // 获得注册协议状态
    public static final int UP_DATA = 4; // 更新
    public static final int KF_ADDRESS = 3; // 客服地址
    public static final int HISTORY_ACCOUNTS = 10;
    public static final int UPLOAD_BEHAVIOR = 2;
    public static final int ACTIVATE_GAME = 1;
    /**
     * SDK_INIT_SUCCESS equals ACTIVATE_GAME and PLUGIN_TYPE_USER, so the value alone does not say
     * which group it came from.
     */
    public static final int SDK_INIT_ERROR = 0; //SDK初始化失败
    public static final int SDK_INIT_SUCCESS = 1; //SDK初始化成功
    public static final int RED_PAKET = 37;
    /**
     * An int request code rather than a string key, filling 8 between GAME_INFO (7) and AUTO_LOGIN
     * (9).
     */
    public static final int PRIVATE_KEY = 8;  //私钥
    public static final int CHECK_APP_UPDATE = 28;  //检查更新
    public static final int ALIPAY_UPLOAD = 25;  // 支付宝上传
    public static final int WECHAT_UPLOAD = 24; // 微信上传
    public static final int AUTH = 22;
    public static final int UPMPUPLOAD = 29;// 银联上传
    /**
     * Differs from ALIPAY_UPLOAD only by a trailing S in the name, and the values differ too, 30
     * against 25, so the two cannot be swapped.
     */
    public static final int ALIPAY_UPLOADS = 30;
    public static final int GET_USER_PLAY_TIME = 31;  //游戏上报时间
    public static final int GET_USER_FCM = 32;  //game 防沉迷状态
    public static final int GET_USER_REAL_AUTH = 33;
    //平台类型
    public static final int PLUGIN_TYPE_USER = 1;
    /**
     * Plugin types use 1 to 20 with 17 unused; 12 and 13 are declared after 14, so source order is
     * not numeric order.
     */
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_X5WEBVIEW = 7;
    public static final int PLUGIN_TYPE_MSAID = 8;
    public static final int PLUGIN_TYPE_ADDICTIONCHECK = 9;
    public static final int PLUGIN_TYPE_IM = 10;
    public static final int PLUGIN_TYPE_HTTP = 11;
    public static final int PLUGIN_TYPE_CONTROL = 14;
    public static final int PLUGIN_TYPE_TT_CHANNEL = 12;//TT
    public static final int PLUGIN_TYPE_CRASH = 13;
    public static final int PLUGIN_TYPE_FAST = 15;
    public static final int PLUGIN_TYPE_WAKEUP = 16;
    public static final int PLUGIN_TYPE_PLACEMENT = 18;
    public static final int PLUGIN_TYPE_HWOAID = 19;
    public static final int PLUGIN_TYPE_HONOROAID = 20;

    /**
     * Continues the handler series at 10025 and 10026, after HANDLER_POPDISMISS (10024) declared
     * above.
     */
    public static final int HANDLER_POP_HINT = 10025;
    public static final int HANDLER_POP_AUTO_HINT = 10026;

    /**
     * Permission codes take 10027 to 10030, the next free values after the hint codes, so none
     * equals a handler code in this class.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 10027;
    public static final int REQUEST_PERMISSIONS_DENIED = 10028;
    public static final int REQUEST_PERMISSIONS_GRANTED = 10029;
    public static final int REQUEST_PERMISSIONS_ACTIVITY_CODE = 10030;

    /**
     * With HANDLER_POP_SHOW at 10020, the float codes 10021, 10023 and 10024,
     * HANDLER_POSITION_RIGHT at 10022 and the hint codes, every value from 10019 to 10026 is
     * taken.
     */
    public static final int HANDLER_BIND_PHONE = 10019;//引导绑定手机
    public static final int HANDLER_FLOAT_SMALL = 10021;//小浮标
    public static final int HANDLER_FLOAT_MOVE = 10023;//小浮标动画
    public static final int HANDLER_POPDISMISS = 10024;  //小浮标退出动画

    public static final int ACTIVE_CODE_VERRIFY = 36;

    //悬浮框浮标位置
    public static final int HANDLER_POSITION_RIGHT = 10022;
    /**
     * Left is 10013 and right is 10022; the values are not adjacent, but each appears nowhere else
     * in the class, so they stay distinct from every other handler code.
     */
    public static final int HANDLER_POSITION_LEFT = 10013;

    //悬浮框实名认证
    public static final int HANDLER_PROVE_FCM = 10020;
    //强制实名认证
    public static final int HANDLER_PROVE_FCM_FORCE = 100201;
    //强制实名认证回调游戏
    public static final int HANDLER_PROVE_FCM_FORCE_CALLBACK = 100202;


    //String
    public static final String SOLSAVIO_CHANNEL_KEY = "SOLSAVIO_CHANNEL_KEY";//跳包渠道
    /**
     * String keys compare exactly, so each must be spelled with the same case wherever it is used;
     * the class mixes lowercase values like this one with uppercase ones.
     */
    public static final String IS_AGREED_PRIVACY = "is_agreed_privacy";
    public static final String IS_DENY_PERMISSION = "is_deny_permission";

    public static final String SCREEN_RESOLUTION = "screen_resolution";
    public static final String PROCESSOR_MODEL = "processor_model";
    public static final String BATTERY = "battery";
    public static final String NETWORK = "network";
    public static final String SYSTEM = "system";
    public static final String GR_AUTH_URL = "GR_AUTH_URL";//实名认证
    public static final String SOLSAVIO_KFADDRESS_URL = "solsavio_kfaddress_url";
    public static final String SOLSAVIO_KFQQADDRESS_URL = "solsavio_kfqqaddress_url";
    public static final String SOLSAVIO_KFADDRESS_STATE = "solsavio_kfaddress_state";
    //登录
    public static final String SOLSAVIO_LOGIN = "solsavio_login";
    /**
     * The constant name is spelled LGOIN while its value spells login, and the value ends in an
     * uppercase T unlike its lowercase neighbours.
     */
    public static final String SOLSAVIO_LGOIN_PLATFORMTYPE = "solsavio_login_platformType";    //标识是游戏中登录还是平台登录

    /**
     * Seven base keys, DOMAIN, DOMAIN_MSDK, DOMAIN_PAY, DOMAIN_TJ, DOMAINS, DOMAIN_H5 and
     * DOMAIN_H5S, each have a partner whose value is the base value plus '_BACKUP', as DOMAIN_TJ
     * gives DOMAIN_TJ_BACKUP. SOLSAVIO_DOMAIN_BACKUP has no base key in this class.
     */
    public static final String DOMAIN = "DOMAIN";
    public static final String DOMAIN_MSDK = "DOMAIN_MSDK";
    public static final String DOMAIN_PAY = "DOMAIN_PAY";
    public static final String DOMAIN_TJ = "DOMAIN_TJ";
    public static final String DOMAINS = "DOMAINS";
    public static final String DOMAIN_BACKUP = "DOMAIN_BACKUP";
    public static final String DOMAIN_MSDK_BACKUP = "DOMAIN_MSDK_BACKUP";
    public static final String DOMAIN_PAY_BACKUP = "DOMAIN_PAY_BACKUP";
    public static final String DOMAIN_TJ_BACKUP = "DOMAIN_TJ_BACKUP";
    public static final String DOMAIN_H5 = "DOMAIN_H5";
    public static final String DOMAIN_H5_BACKUP = "DOMAIN_H5_BACKUP";
    public static final String DOMAIN_H5S = "DOMAIN_H5S";
    public static final String DOMAIN_H5S_BACKUP = "DOMAIN_H5S_BACKUP";
    public static final String DOMAINS_BACKUP = "DOMAINS_BACKUP";
    public static final String SOLSAVIO_DOMAIN_BACKUP = "SOLSAVIO_DOMAIN_BACKUP";
    /**
     * Ends in an underscore, so appending a name keeps the two apart: 'grchannel_' plus 'abc'
     * gives 'grchannel_abc'.
     */
    public static final String LOGIC_CHANNEL_PREFIX = "grchannel_";
    public static final String SOLSAVIO_KF_ICP = "solsavio_kf_icp";    //是否显示ICP备案
    public static final String SOLSAVIO_KF_ICP_URL = "solsavio_kf_icp_url";    //判断备案页面的地址
    public static final String HISTORY_ACCOUNT = "history_account";//历史登录账号
    //String
    public static final String SOLSAVIO_APP_KEY = "SOLSAVIO_APP_KEY";
    public static final String SOLSAVIO_NOT_BIND_LAST_TIME = "solsavio_not_bind_last_time";
    public static final String SOLSAVIO_LAST_TIME_BACKUP = "SOLSAVIO_LAST_TIME_BACKUP";
    public static final String SOLSAVIO_FLOAT_POSITION = "SOLSAVIO_FLOAT_POSITION";//控制客服浮标消失前的位置
    public static final String SOLSAVIO_DEVICE_ID = "SOLSAVIO_DEVICE_ID";//IMEI
    /**
     * This value is neither null nor the text 'null', so comparing a string with this constant
     * matches only this exact text.
     */
    public static final String SOLSAVIO_OAID_NULL = "null_solsavio_null";//OAID
    public static final String SOLSAVIO_NOT_FIRST_START = "SOLSAVIO_NOT_FIRST_START";//是否为第一次启动
    public static final String SOLSAVIO_BACKUP_TIME = "SOLSAVIO_BACKUP_TIME";
    public static final String SOLSAVIO_URL_H5_VERSION = "SOLSAVIO_URL_H5_VERSION";//h5版本url
    public static final String SOLSAVIO_LOCAL_H5_VERSION = "SOLSAVIO_LOCAL_H5_VERSION";//本地h5版本
    public static final String SOLSAVIO_VERSION_TAG = "SOLSAVIO_VERSION_TAG";

    public static final String GRSDK_CHANNEL_KEY = "GRSDK";

    //权限管理
    public static volatile ArrayList<String> SOLSAVIO_PERMISSIONS = new ArrayList<>();//权限申请
    /**
     * As with SOLSAVIO_PERMISSIONS above, volatile only makes a newly assigned list visible across
     * threads. Adds and removes on a shared ArrayList get no synchronization from it. The fields
     * are not final, so any caller may replace a list.
     */
    public static volatile ArrayList<String> SOLSAVIO_REMOVE_PERMISSIONS = new ArrayList<>();//需要移除的权限
    public static volatile ArrayList<String> SOLSAVIO_INIT_CHANNELS = new ArrayList<>();

    //Float
    public static final String SOLSAVIO_FLOAT_LOCATION = "solsavio_float_location";//浮标位置
    /**
     * Has a slash at both ends, so it joins a directory without a trailing slash and a file name
     * with no extra separator: '/sdcard' plus this plus 'a.apk' gives
     * '/sdcard/SolsavioDownload/a.apk'.
     */
    public static final String SOLSAVIO_PATH = "/SolsavioDownload/";

    //String
    public static final String SOLSAVIO_OAID = "SOLSAVIO_OAID";

    public static final String CHANNEL_SIGN = "CHANNEL_SIGN";
    public static final String SOLSAVIO_CHANNELID = "SOLSAVIO_CHANNELID";
    /**
     * Lowercase 'channel_id' and the uppercase value of SOLSAVIO_CHANNELID are different strings
     * and name separate entries.
     */
    public static final String CHANNEL_ID = "channel_id";

    /**
     * Each SOLSAVIO_LOGIN_RETURN key's value equals its constant name, so the value can be found
     * by searching for the name.
     */
    public static final String SOLSAVIO_LOGIN_RETURN_H5_SDK_URL = "SOLSAVIO_LOGIN_RETURN_H5_SDK_URL";//游戏官网地址跳转
    public static final String SOLSAVIO_LOGIN_RETURN_USERPHONE = "SOLSAVIO_LOGIN_RETURN_USERPHONE";//用户手机号
    public static final String SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL = "SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL";//红包地址
    public static final String SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED = "SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED";//登录用户是否已经实名认证（红包）
    public static final String SOLSAVIO_LOGIN_RETURN_HIDEWINDOW = "SOLSAVIO_LOGIN_RETURN_HIDEWINDOW";
    public static final String SOLSAVIO_LOGIN_RETURN_BINDPHONE = "SOLSAVIO_LOGIN_RETURN_BINDPHONE";

    public static final String SOLSAVIO_LOGIN_RETURN_FCM = "SOLSAVIO_LOGIN_RETURN_FCM";//防沉迷缓存
    public static final String SOLSAVIO_LOGIN_RETURN_SESSIONID = "SOLSAVIO_LOGIN_RETURN_SESSIONID";//缓存未实名认证的session信息
    public static final String SOLSAVIO_LOGIN_RETURN_UID = "SOLSAVIO_LOGIN_RETURN_UID";//uid
    public static final String SOLSAVIO_LOGIN_RETURN_UNAME = "SOLSAVIO_LOGIN_RETURN_UNAME";//uname

    public static final String GR_OAID_ISLIMIT = "gr_oaid_islimit";
    public static final String GR_SDK_VERSION_CODE = "GR_SDK_VERSION_CODE";
    /**
     * Mixed case in both name and value; a lookup with 'GR_CHANNEL' would not match.
     */
    public static final String GR_Channel = "GR_Channel";//渠道号

    //String
    public static final String SOLSAVIO_KFADDRESS_PHONENUM = "solsavio_kfaddress_phonenum";
    public static final String GR_AGEWARN = "GR_AGEWARN";
    /**
     * Built at class load by calling BaseApi, so the first use of any member of Constants that is
     * not copied into the caller triggers that call. A null version yields 'SHGR SolsavioGame/null'.
     * An exception here fails class initialization, and later accesses throw NoClassDefFoundError.
     */
    public static final String SOLSAVIO_USER_AGENT = "SHGR SolsavioGame/" + BaseApi.getInstance().getVersion();
    /**
     * Fixed browser string joined to the SDK agent with '; '. For example, version 1.0 gives '...
     * Safari/530.17; SHGR SolsavioGame/1.0'. It is set once at load, and later version changes do not
     * reach it.
     */
    public static final String USER_AGENT_DEFAULT = "Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; "
            + SOLSAVIO_USER_AGENT;


    public static final String SOLSAVIO_FORGET_PWD_ACCOUNT = "SOLSAVIO_FORGET_PWD_ACCOUNT";
    public static final String SOLSAVIO_FORGET_PWD_PHONE = "SOLSAVIO_FORGET_PWD_PHONE";
    public static final String SOLSAVIO_FORGET_PWD_CODE = "SOLSAVIO_FORGET_PWD_CODE";

    public static final String SOLSAVIO_HIDE_WX = "solsavio_hide_wx";
    public static final String SOLSAVIO_HIDE_ALIPAY = "solsavio_hide_alipay";

    public static final String SOLSAVIO_HIDE_UPMP = "solsavio_hide_upmp";
    public static final String SOLSAVIO_ALIPAY_WAY = "solsavio_alipay_way";

    public static final String SOLSAVIO_GAME_ID = "SOLSAVIO_GAME_ID";
    public static final String SOLSAVIO_GAME_VERSION = "SOLSAVIO_GAME_VERSION";

    public static final String REGISTER_PHONE_STATE = "REGISTER_PHONE_STATE";
    public static final String REGISTER_PROTOCOL_STATE = "REGISTER_PROTOCOL_STATE";
    /**
     * The six GAME_ constants from here to GAME_KEY have values starting with solsavio_, for
     * example GAME_RATE is 'solsavio_rate', so a search by value needs the solsavio_ form.
     */
    public static final String GAME_COIN_NAME = "solsavio_coin_name";
    public static final String GAME_COIN_EXCHANGE_RATE = "solsavio_exchange_rate";//游戏币兑换比例
    public static final String GAME_RATE = "solsavio_rate";
    public static final String GAME_NAME = "solsavio_game_name";
    /**
     * Differs from SOLSAVIO_GAME_ID's value only in letter case. String keys compare
     * case-sensitively, so the two name separate entries.
     */
    public static final String GAME_ID = "solsavio_game_id";
    public static final String GAME_KEY = "solsavio_game_key";

    public static final String GAME_BIND_PHONE_GIFT_RULE = "GAME_BIND_PHONE_GIFT_RULE"; // 游戏绑定手机活动奖励说明

    public static final String SOLSAVIO_IS_LOGINED = "solsavio_is_logined";
    /**
     * Its value, 'game_role', does not start with solsavio_ as the nearby lowercase keys do.
     */
    public static final String SOLSAVIO_ROLENAME = "game_role";

    /**
     * A fixed literal that differs from this class's own package, com.solsavio.sdk; it is not
     * derived from it.
     */
    public static final String DEFAULT_PKG_NAME = "com.gr.sdk";
    //账号
    public static final String SOLSAVIO_ACCOUNT = "solsavio_account";
    public static final String SOLSAVIO_PASSWORD = "solsavio_password";

    public static final String SOLSAVIO_ORDERID = "solsavio_orderid";

    public static final String SOLSAVIO_FCM_INFO = "solsavio_fcm_info";

    public static final String GR_COM_PLATFORM_SUCCESS = "GR_COM_PLATFORM_SUCCESS";//第三方平台回调情况
    /**
     * The value is not the constant's name: APP_PROXY_NAME holds
     * 'SOLSAVIO_APPLICATION_PROXY_NAME'.
     */
    public static final String APP_PROXY_NAME = "SOLSAVIO_APPLICATION_PROXY_NAME";
    //充值金额
    public static final String SOLSAVIO_PAY_PRICE = "solsavio_pay_price";

    /**
     * Topic values are lowercase words, while the IM action values below are uppercase and equal
     * the last part of their constant names, as SOLSAVIO_IM_ACTION_PAY_FINISH is 'PAY_FINISH'.
     */
    public static final String SOLSAVIO_TOPIC_CONTROL = "control";
    public static final String SOLSAVIO_TOPIC_HEARTBEAT = "heartbeat";
    public static final String SOLSAVIO_TOPIC_LOG = "log";

    public static final String SOLSAVIO_IM_ACTION_REGISTER = "REGISTER";
    public static final String SOLSAVIO_IM_ACTION_LOGIN = "LOGIN";
    public static final String SOLSAVIO_IM_ACTION_CONNECT = "CONNECT";
    public static final String SOLSAVIO_IM_ACTION_LOGOUT = "LOGOUT";
    public static final String SOLSAVIO_IM_ACTION_JUMP_URL = "JUMP_URL";
    public static final String SOLSAVIO_IM_ACTION_KILL = "KILL";
    public static final String SOLSAVIO_IM_ACTION_PAY_FINISH = "PAY_FINISH";
    public static final String SOLSAVIO_IM_ACTION_REPORT_AGENT = "REPORT_AGENT";

    public static final String GR_REDPACKET = "GR_REDPACKET";
    public static final String GR_APPID = "GR_APPID";
    public static final String GR_APPKEY = "GR_APPKEY";
    public static final String GR_FLASH_AUTH_STATUS = "gr_flash_auth_status";
    public static final String GR_REDPACKET_GUIDE = "GR_REDPACKET_GUIDE";

    /**
     * Lowercase 'gr_is_red_packet' and the uppercase GR_REDPACKET value differ in case and
     * spelling, so they are separate entries.
     */
    public static final String GR_IS_RED_PACKET = "gr_is_red_packet";    //是否有红包

    public static final String TAG_XYY = "xyy";
    public static final String TAG_XYY_HB = "xyy_hb";

    //短信验证码登录
    public static final int SMS_LOGIN_CODE = 38;

}
