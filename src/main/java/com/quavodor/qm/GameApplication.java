package com.quavodor.qm;

import com.dorratia.cdk.DorratiaOpenSDK;
import com.gr.sdk.XiaoMiApplication;

/**
 * The manifest's application. The fusion SDK gets the application (host, snKeyPath, preferences)
 * before any Activity, since the splash already reads its preferences.
 */
public class GameApplication extends XiaoMiApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DorratiaOpenSDK.getInstance().onApplication(this);
    }
}
