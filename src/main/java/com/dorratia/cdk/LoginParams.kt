package com.dorratia.cdk

//登录接口回调信息
class LoginParams {
    //服务商
    var snKey: String? = null

    //用户id
    var openId: String? = null

    //服务商openid
    var snOpenId: String? = null

    //服务商用户信息
    var snUserInfoJson: String? = null

    //验签用
    var timestamp: Int? = null

    //签名
    var sign: String? = null
}
