package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.pluginInterface.GRPlugin;

/**
 * Base of the user plugin (type 1). Every method is empty and isSupportMethod answers false, so a
 * plugin overrides what it offers and names it in isSupportMethod.
 */
public abstract class GrUserAdapter implements GRPlugin {
    public static final int PLUGIN_TYPE = 1;

    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void loginAuthResult(GrTokenBean token) {
    }

    public void submitExtraData(GrUserExtraData data) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
