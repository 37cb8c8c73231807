package com.solsavio.sdk.pluginInterface;

public interface GRAddNewCallBack {
    /**
     * Receives the passport server's token reply body, registered through GrSDK.setTokenCallBack.
     */
    interface GetTokenData {
        void onGetTokenData(String data);
    }
}
