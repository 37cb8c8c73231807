/*
 * Holds the fields of one reported event and tells whether it is of the issue01 type.
 */
package com.dorratia.cdk

//数据上报参数
class EventInfo {
    //事件类型(issue01-投放事件)
    var pointType: String? = null

    //事件名称(上报事件标识，如，注册auth:输入账号密码回车)
    var pointName: String? = null

    //渠道uuid
    var pointToken: String? = null

    //事件号(每次判断渠道发的事件号有没有值，没有值则使用事件名称上报)
    var pointValue: String? = null

    //事件拓展字段(预留字段)
    var pointExt: String? = null

    //是否为投放事件
    fun isIssueEvent(): Boolean {
        // The match ignores case, so "ISSUE01" counts. A null pointType gives false, because
        // Kotlin's nullable equals is true only when both sides are null.
        return pointType.equals("issue01", ignoreCase = true)
    }

    override fun toString(): String {
        return "EventInfo{" +
                "pointType='" + pointType + '\'' +
                ", pointName='" + pointName + '\'' +
                ", pointToken='" + pointToken + '\'' +
                ", pointValue='" + pointValue + '\'' +
                ", pointExt='" + pointExt + '\'' +
                '}'
    }
}
