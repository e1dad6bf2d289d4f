/*
 * Stand-in for the ad SDK's entry point: init answers on the main thread, onFailed for a blank
 * app id, else onSuccess.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (config.debug) {
            Log.d("MiMoNewSdk", "init " + appName + " staging " + config.staging);
        }
        AdStandIn.load(appId, error -> listener.onFailed(error.errorCode), listener::onSuccess);
    }
}
