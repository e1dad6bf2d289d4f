/*
 * Static bridge between the Cocos2d-x script layer and the channel SDK wrapper: script calls
 * arrive through these public static methods and are forwarded to the ChannelManager singleton,
 * and results go back by evaluating calls on window.NativeModule on the GL thread. applicationInit
 * and activityInit must run first, because nearly every other method dereferences the stored
 * Activity. SDK calls that touch the UI are posted to the UI thread, while callbacks into script
 * are posted with runOnGLThread, where script evaluation runs. A static flag stops a second
 * rewarded video from starting while one is in progress.
 */
package com.raldador.knife666.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.raldador.common.callback.LoginCallback;
import com.raldador.common.callback.RewardVideoAdCallback;
import com.raldador.common.manager.ChannelManager;
import com.raldador.knife666.manager.VirbrateManager;
import com.raldador.knife666.utils.DeviceUtils;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsAndroidBridge {

    private static final String TAG = "jswrapper";
    /**
     * Prefix for every callback string sent to script; with "onAdShow()" it yields
     * window.NativeModule.onAdShow().
     */
    private static final String JAVASCRIPTNAME = "window.NativeModule.";

    private static Application mApplication;
    private static Activity mActivity;

    /**
     * Set when showAd starts and cleared only when the ad reports an error, a close or a reward;
     * while it is set, further showAd calls return at once.
     */
    private static boolean isAdShow = false;

    public static void applicationInit(Application app) {
        mApplication = app;
        ChannelManager.getInstance().applicationInit(app);
    }

    public static void activityInit(Activity activity, RelativeLayout rl) {
        mActivity = activity;
        ChannelManager.getInstance().activityInit(activity, rl);

        // Registers the analytics account as anonymous, keyed by the analytics SDK's own device id
        // for this activity.
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(mActivity)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }


    /**
     * Relies on activityInit having stored the Activity; before that call mActivity is null.
     */
    public static void init() {
        ChannelManager.getInstance().init(mActivity);
    }

    public static void onResume(Context ctx) {
        ChannelManager.getInstance().onResume(ctx);
    }

    /**
     * Type 0 ends the app's own process at once; any other value opens the channel's secret flow
     * on the UI thread.
     */
    public static void callSecret(int type) {
        if(type == 0) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            mActivity.runOnUiThread(() -> {
                ChannelManager.getInstance().callSecret(mActivity);
            });
        }
    }

    public static String getChannel() {
        return ChannelManager.getInstance().getChannel();
    }


    public static void login() {
        Log.v(TAG, "JsAndroidBridge login");

        // Only the "mi" channel goes through the SDK login; any other channel counts as logged in
        // immediately, with the device id as its token.
        if(JsAndroidBridge.getChannel().equals("mi")) {
            mActivity.runOnUiThread(() -> {
                ChannelManager.getInstance().login(mActivity, new LoginCallback() {
                    @Override
                    public void onSucc(String token) {
                        JsAndroidBridge.loginSucc(token);
                    }

                    @Override
                    public void onFail() {
                        Log.v(TAG, "JsAndroidBridge login fail");

                        // A failed SDK login ends the process instead of reporting back to script.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            });
        } else {
            JsAndroidBridge.loginSucc(DeviceUtils.getDeviceId(mActivity));
        }
    }

    /**
     * Passes the token to script as a double-quoted literal, so for token abc the evaluated string
     * is window.NativeModule.onLoginSuccess("abc").
     */
    private static void loginSucc(String token) {

        Log.v(TAG, "JsAndroidBridge loginSucc " + token);

        ((Cocos2dxActivity)mActivity).runOnGLThread(() -> {
            Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onLoginSuccess(\""+ token +"\")");
        });
    }


    public static void showAd() {
        // Ignores the call while a rewarded video is already in progress.
        if(isAdShow) {
            return;
        }
        isAdShow = true;

        Log.v(TAG, "JsAndroidBridge showAd");

        ChannelManager.getInstance().showAd(mActivity, new RewardVideoAdCallback() {
            @Override
            public void onShow() {
                JsAndroidBridge.onAdShow();
            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onError(String errCode, String msg) {
                Log.v(TAG, "code " + errCode + " msg " + msg);

                isAdShow = false;
                JsAndroidBridge.onAdError();
            }

            @Override
            public void onClose() {
                isAdShow = false;
            }

            @Override
            public void onReward() {
                // Tells script the reward was earned and clears the flag; onShow leaves the flag
                // set, so showAd stays blocked until an error, close or reward arrives.
                JsAndroidBridge.onAdSucc();
                isAdShow = false;

            }
        });
    }

    public static void showInterstitial() {
        ChannelManager.getInstance().showInterstitial(mActivity);
    }

    public static void showBanner() {
        mActivity.runOnUiThread(() -> {
            ChannelManager.getInstance().showBanner(mActivity);
        });
    }

    public static void hideBanner() {
        mActivity.runOnUiThread(() -> {
            ChannelManager.getInstance().hideBanner();
        });
    }

    public static void showNativeAd() {
        mActivity.runOnUiThread(() -> {
            ChannelManager.getInstance().showNative(mActivity);
        });
    }

    public static void hideNativeAd() {
        mActivity.runOnUiThread(() -> {
            ChannelManager.getInstance().hideNative();
        });
    }



    /**
     * Runs on the GL thread so the script callback executes where the engine evaluates script; it
     * is reached from onReward.
     */
    private static void onAdSucc() {
        Log.v(TAG, "JsAndroidBridge onAdSucc");
        ((Cocos2dxActivity)mActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onAdSuccess()");
            }
        });
    }

    private static void onAdError() {
        Log.v(TAG, "JsAndroidBridge onAdError");

        ((Cocos2dxActivity)mActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onAdError()");
            }
        });
    }

    private static void onAdShow() {
        Log.v(TAG, "JsAndroidBridge onAdShow");

        ((Cocos2dxActivity)mActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JAVASCRIPTNAME + "onAdShow()");
            }
        });
    }

    /**
     * Passes the duration on unchanged; it takes effect only after VirbrateManager has been given
     * a Context through init.
     */
    public static void vibrate(int time) {
        VirbrateManager.getInstance().vibrate(time);
    }

}
