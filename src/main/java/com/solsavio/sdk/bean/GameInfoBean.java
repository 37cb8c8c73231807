/*
 * Holds a game's appid and game_version as two public string fields, readable directly or through
 * the getters and setters; both start null, and toString wraps each value in single quotes,
 * printing null as 'null'.
 */
package com.solsavio.sdk.bean;

public class GameInfoBean {

    public String appid;
    public String game_version;

    public GameInfoBean() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getGame_version() {
        return game_version;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    @Override
    public String toString() {
        return "GameInfoBean{" +
                "appid='" + appid + '\'' +
                ", game_version='" + game_version + '\'' +
                '}';
    }
}
