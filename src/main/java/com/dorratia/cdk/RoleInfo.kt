/*
 * Mutable holder for one game role's details, filled field by field and turned into text by
 * toString.
 */
package com.dorratia.cdk

/**
 * Numeric fields start at 0 and areaId starts at "0", so unset values read as zero rather than
 * null. Every other text field starts null.
 */
class RoleInfo {
    //服务商openid
    var snOpenId: String? = null
    //用户id（openId优先使用平台返回，如没有平台返回则按照CP方给的格式生成）
    var openId: String? = null
    //角色id
    var roleId: String? = null
    //角色名称
    var roleName: String? = null
    //角色等级
    var roleLevel = 0
    //角色的区服
    var areaId: String = "0"
    //角色的区服名称
    var areaName: String? = null

    //角色vip等级
    var vipGrade = 0
    //角色所在公会/帮派id
    var familyID: String? = null
    //角色所在公会/帮派名称
    var familyName: String? = null
    //转生等级（报角色转生时必传）
    var roleTurnup = 0
    //角色创建时间
    var createTime: String? = null
    //角色战力
    var rolePower = 0
    //货币数量（如钻石）
    var moneyNum: String? = null
    //服务器开服时间（时间戳）
    var createServiceTime: Long = 0
    //当前角色累计充值的魔石
    var totalRechargeAmount: Long = 0

    //职业id
    var professionId: String? = null
    //职业名称
    var professionName: String? = null

    /**
     * Lists every field except professionId and professionName. Most text values are wrapped in
     * single quotes, but createTime and moneyNum are not, so an unset roleName prints as
     * roleName='null' and an unset moneyNum as moneyNum=null.
     */
    override fun toString(): String {
        return "RoleInfo{" +
                "snOpenId='" + snOpenId + '\'' +
                ", openId='" + openId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", vipGrade=" + vipGrade +
                ", familyID='" + familyID + '\'' +
                ", familyName='" + familyName + '\'' +
                ", roleTurnup=" + roleTurnup +
                ", createTime=" + createTime +
                ", rolePower=" + rolePower +
                ", moneyNum=" + moneyNum +
                ", createServiceTime=" + createServiceTime +
                ", totalRechargeAmount=" + totalRechargeAmount +
                '}'
    }
}
