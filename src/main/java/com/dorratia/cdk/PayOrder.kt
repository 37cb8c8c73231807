package com.dorratia.cdk

//支付订单参数
class PayOrder {
    //游戏id
    var gameId = 0
    //服务商
    var snKey: String? = null
    //用户id（为空时使用登录返回的openId）
    var openId: String? = null
    //区服id
    var areaId: String? = null
    //区服名称
    var areaName: String? = null
    //角色id
    var roleId: String? = null
    //角色名称
    var roleName: String? = null
    //角色等级
    var roleLevel = 0
    //角色vip等级
    var vipGrade = 0
    //角色战力（为空时不上传）
    var rolePower: Int? = null
    //公会/帮派id
    var familyId: String? = null
    //公会/帮派名称
    var familyName: String? = null
    //职业id
    var professionId: String? = null
    //职业名称
    var professionName: String? = null
    //商品id
    var productId: String? = null
    //商品名称
    var productName: String? = null
    //商品描述
    var productDescribe: String? = null
    //游戏订单号
    var gameOrderNo: String? = null
    //金额
    var amount = 0
    //支付回调地址
    var callbackUrl: String? = null
    //透传参数
    var extension: String? = null
    //时间戳
    var timestamp = 0
    //签名
    var sign: String? = null
}
