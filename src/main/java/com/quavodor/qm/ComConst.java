/*
 * Holds the game's URLs, ids and flags as static values, plus a helper that strips the host prefix
 * from a URL.
 */
package com.quavodor.qm;

public class ComConst {
    public static final String GAME_PATH="https://cdn.game-host.example/index_native_android.html";

    public static final String HOST_PATH="https://cdn.game-host.example/";

    public static Boolean isNormal= true;
    //预加载文件路径
    public static String preloadUrl= "/sdcard/dorratiaGame/wyxx/";
    public static int gameId= 107;
    public static String zoneKey="frx_yh4";
    public static String landscape= "landscape";

    /**
     * 去掉 HOST_PATH 前缀，得到相对地址
     */
    public static String getRelativURL(String url){
        // Null passes through unchanged, and every occurrence of HOST_PATH is removed, not only a
        // leading one.
        return url != null ?url.replace(ComConst.HOST_PATH,"") : url;
    }
}
