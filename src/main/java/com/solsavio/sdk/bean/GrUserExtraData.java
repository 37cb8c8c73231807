/*
 * A mutable bean of role, server, guild, profession and payment fields, each with a plain getter
 * and setter. Nothing is validated, converted or derived. Unset fields keep Java defaults: null
 * for Strings, 0 for numbers. A caller fills one instance and passes it on, and nothing here
 * copies it, so later setter calls change what the receiver sees.
 */
package com.solsavio.sdk.bean;

/**
 * Role data handed to the user plugin's submitExtraData. dataType tells which report it is.
 */
public class GrUserExtraData {
    /**
     * Stored as given; this class defines no dataType values and accepts any int.
     */
    private int dataType;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * The level is a String, while power and vip are ints, so callers with a numeric level convert
     * it themselves.
     */
    private String roleLevel;
    /**
     * Stored exactly as passed; no unit or time zone is applied here.
     */
    private long roleCreateTime;
    private String orderId;
    /**
     * money (int) and moneyNum (String) are separate fields; setting one leaves the other
     * unchanged.
     */
    private int money;
    private String moneyNum;
    private String guildId;
    private String guildName;
    /**
     * Like roleLevel, the guild level is kept as a String.
     */
    private String guildLevel;
    private String guildLeader;
    private int power;
    /**
     * The id and the name are independent fields, so nothing keeps professionid and profession, or
     * professionroleid and professionrolename, consistent with each other.
     */
    private int professionid;
    private String profession;
    private String gender;
    private int professionroleid;
    private String professionrolename;
    private int vip;
    /**
     * Stored as given, like roleCreateTime.
     */
    private long realmCreateTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildLevel() {
        return guildLevel;
    }

    public void setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
    }

    public String getGuildLeader() {
        return guildLeader;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getProfessionid() {
        return professionid;
    }

    public void setProfessionid(int professionid) {
        this.professionid = professionid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getProfessionroleid() {
        return professionroleid;
    }

    public void setProfessionroleid(int professionroleid) {
        this.professionroleid = professionroleid;
    }

    public String getProfessionrolename() {
        return professionrolename;
    }

    public void setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long getRealmCreateTime() {
        return realmCreateTime;
    }

    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }
}
