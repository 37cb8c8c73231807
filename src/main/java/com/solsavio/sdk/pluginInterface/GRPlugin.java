package com.solsavio.sdk.pluginInterface;

/**
 * Base of every plugin. Callers ask isSupportMethod before calling an optional method.
 */
public interface GRPlugin {
    boolean isSupportMethod(String methodName);
}
