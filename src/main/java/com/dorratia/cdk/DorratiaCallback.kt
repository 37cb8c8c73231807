package com.dorratia.cdk

/**
 * onLoginResult and onSwitchAccount may receive null LoginParams, so implementations must check
 * for null before reading any field.
 */
interface DorratiaCallback {
    /**
     * 初始化结果回调
     * @param code
     * @param msg
     */
    fun onInitResult(code: Int, msg: String)

    /**
     * 登录回调
     * @param code
     * @param loginParams
     */
    fun onLoginResult(code: Int, loginParams: LoginParams?)

    /**
     * 登出回调（此时游戏应退出到登录界面）
     */
    fun onLogout()

    /**
     * 支付结果回调
     * @param code
     * @param msg
     */
    fun onPayResult(code: Int, msg: String)

    /**
     * 切换账号回调
     * @param loginParams
     */
    fun onSwitchAccount(loginParams: LoginParams?)

    /**
     * 是否折扣服务
     * @param isPay
     */
    fun onGamePay(isPay: Boolean?)

    /**
     * 游戏退出（在游戏退出的确认框里选择确认退出后，再调用该方法，才可以进行游戏进程的退出等操作）
     */
    fun onExit()

}
