package com.dorratia.cdk

/**
 * 数据上报types
 */
object ReportTypeConstant {
    //角色选服
    const val SELECT_SERVER: Int = 1

    //创建角色
    const val CREATE_ROLE: Int = 2

    //进入游戏
    const val ENTER_GAME: Int = 3

    //角色升级
    const val UPGRADE: Int = 4

    //退出游戏
    const val EXIT_GAME: Int = 5

    //领取金币
    const val COIN_RECEIVE: Int = 6
}
