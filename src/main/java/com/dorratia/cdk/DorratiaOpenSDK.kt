/*
 * Gives the program one shared AbstractSDK built by reflection the first time getInstance is
 * called. The nested holder and the lazy delegate delay the class lookup until that call, and
 * every later call reuses the stored object.
 */
package com.dorratia.cdk

import java.lang.reflect.InvocationTargetException

@Deprecated(message = "该HitalkOpenSDK接口已废弃，新接入渠道请使用com.hitalk路径下的HitalkOpenSDK，老渠道无需改动")
object DorratiaOpenSDK {

    @JvmStatic
    fun getInstance(): AbstractSDK {
        return Holder.instance
    }

    private object Holder {
        // 通过反射懒加载具体渠道实现
        val instance: AbstractSDK by lazy {
            try {
                // The channel class must be named com.dorratia.Channel, extend AbstractSDK and have
                // a no-argument constructor. Otherwise getInstance throws.
                Class.forName("com.dorratia.Channel").getDeclaredConstructor()
                    .newInstance() as AbstractSDK
            } catch (e: IllegalAccessException) {
                // Each reflection failure is rethrown unchecked with the original as its cause. A
                // lazy initializer that throws stores no value, so the next getInstance call tries
                // the lookup again.
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(e)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
    }
}
