package com.dorratia.cdk

/**
 * isLimit true means anti-addiction limits apply. msg may be null.
 */
interface RealNameCallback {
    /**
     * 实名认证+防沉迷
     * @param isLimit  true：防沉迷；false：不限制
     * @param age      用户年龄
     * @param msg      验证信息
     */
    fun onRealName(isLimit: Boolean, age: Int, msg: String?)
}
