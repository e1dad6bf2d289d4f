/*
 * Stand-in for the channel's account SDK (its sign-in service is not here). It answers on the main
 * thread. Login answers code 0 with an account unless the system property mi.login.code names
 * another code; the uid is mi.login.uid (default 10001). Exit answers mi.exit.code (default
 * 10001, the player leaves).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        answer(() -> listener.finishInitProcess(Collections.emptyList(), 0));
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = Integer.getInteger("mi.login.code", 0);
        MiAccountInfo account = code == 0
                ? new MiAccountInfo(System.getProperty("mi.login.uid", "10001"), UUID.randomUUID().toString())
                : null;
        Log.i(TAG, "miLogin code " + code);
        answer(() -> listener.finishLoginProcess(code, account));
    }

    public void miAppExit(Activity activity, OnExitListener listener) {
        int code = Integer.getInteger("mi.exit.code", 10001);
        answer(() -> listener.onExit(code));
    }
}
