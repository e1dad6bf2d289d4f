package org.cocos2dx.javascript;

import android.app.Application;

import com.raldador.knife666.common.JsAndroidBridge;

/**
 * The Application named in the manifest: starts the account and ad SDKs once per process.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JsAndroidBridge.applicationInit(this);
    }
}
