package com.dorratia.cdk

/**
 * 回调码
 */
object DorratiaCode {
    /** 初始化成功 */
    const val INIT_SUCCESS = 0

    /** 初始化失败 */
    const val INIT_FAIL = -1

    /** 登录成功 */
    const val LOGIN_SUCCESS = -997

    /** 登录失败 */
    const val LOGIN_FAIL = -999

    /** 登录取消 */
    const val LOGIN_CANCEL = -998

    /** 支付失败 */
    const val PAY_FAILED = -995

    /** 支付成功 */
    const val PAY_SUCCESS = -996

    /** 支付取消 */
    const val PAY_CANCEL = -994

    /** 退出成功 */
    const val EIXT_SUCCESS = 100001

    /** 退出失败 */
    const val EIXT_FAIL = -10000
}
