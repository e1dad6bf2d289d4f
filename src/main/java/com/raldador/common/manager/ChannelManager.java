/*
 * Routes host calls to the game-center SDK (MiCommplatform) and to the ad manager singletons.
 * Setup comes in three steps: applicationInit starts both SDKs with ids from Constants, init
 * prepares the reward-video and interstitial managers, and activityInit hands the host
 * RelativeLayout to the banner and native managers and marks the object ready. onPause and
 * onResume share a timestamp in seconds, so returning after two minutes or more replays the splash
 * ad. Login, privacy consent and exit are thin wrappers around game-center SDK callbacks.
 */
package com.raldador.common.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.raldador.common.Constants;
import com.raldador.common.callback.LoginCallback;
import com.raldador.common.callback.RewardVideoAdCallback;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChannelManager {
    private final String TAG = "jswrapper";

    /**
     * volatile makes the double-checked locking in getInstance safe across threads.
     */
    private static volatile ChannelManager _channelManager = null;
    /**
     * Only activityInit sets this; until then onResume returns without doing anything.
     */
    private boolean isInit = false;
    private Context applicationContext;
    private Context mContext;


    private RelativeLayout relativeLayout = null;
    //单例模式
    public static ChannelManager getInstance() {
        if (_channelManager == null) {
            synchronized (ChannelManager.class) {
                if (_channelManager == null) {
                    _channelManager = new ChannelManager();
                }
            }
        }
        return _channelManager;
    }

    /**
     * Both SDK inits report back asynchronously, and their listeners only log, so callers get no
     * signal that setup has finished.
     */
    public void applicationInit(Context context) {
        applicationContext = context;


        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Constants.miAppId);
        appInfo.setAppKey(Constants.miAppKey);
        MiCommplatform.Init(applicationContext, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i(TAG, "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(true)
                .setStaging(false)    // 是否是预览测试环境，false为正式
                .build();
        MiMoNewSdk.init(applicationContext, Constants.appId, Constants.appName, config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.v(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int code) {
                Log.v(TAG, "onFailed " + code);
            }
        });
    }

    public void init(Context context) {
        mContext = context;
        RewardVideoAdManager.getInstance().init(context);
        InterstitialAdManager.getInstance().init(context);
    }
    /**
     * This must run before showSplashAd, which passes on the relativeLayout saved here.
     */
    public void activityInit(Context context,RelativeLayout relativeLayout) {

        this.relativeLayout = relativeLayout;
        BannerAdManager.getInstance().init(context,relativeLayout);
        NativeAdManager.getInstance().init(context,relativeLayout);
        isInit = true;
    }

    //隐私协议
    public void callSecret(Context context) {
        // The context must be an Activity. Consent is reported first, then the permission request
        // is posted to the UI thread.
        Activity activity = (Activity) context;
        MiCommplatform.getInstance().onUserAgreed(activity);
        activity.runOnUiThread(() -> {
            MiCommplatform.getInstance().requestPermission(activity);
        });
    }

    private int loginTimes = 0;

    //登录
    public void login(Context context, LoginCallback loginCallback) {
        loginTimes = 0;
        // Result codes: 0 passes the uid to onSucc; -12, -102 and any code not listed call onFail;
        // -18006 calls neither, so the caller hears nothing for that code.
        MiCommplatform.getInstance().miLogin((Activity) context, (int i, MiAccountInfo miAccountInfo) -> {
            switch (i) {
                case 0: //登陆成功
                    Log.v(TAG,"登陆成功");
                    loginCallback.onSucc(miAccountInfo.getUid());
                    miAccountInfo.getSessionId();
                    break;
                case -12: //取消登录
                    Log.v(TAG,"取消登录");
                    loginCallback.onFail();
                    break;
                case -18006:
                    // 不回调
                    break;
                case -102: //登陆失败
                    Log.v(TAG,"登陆失败");
                    loginCallback.onFail();

                    break;
                default:
                    Log.v(TAG,"登录失败");
                    loginCallback.onFail();

                    break;
            }
        });
    }

    public void onResume(Context context){
        if (isInit==false){
            return ;
        }
        // Seconds since the epoch. For example, paused at 1000 and resumed at 1119 gives 119, so
        // no splash; resumed at 1120 gives 120, so the splash shows. Because onPauseTime starts at
        // 0, a resume with no earlier pause always passes the check.
        double currentTime = Math.floor(System.currentTimeMillis()/1000);
        if (currentTime-onPauseTime>=120){
            showSplashAd(context);
        }
    }
    private double onPauseTime = 0;
    public void onPause(Context context) {
        onPauseTime =Math.floor(System.currentTimeMillis()/1000);
    }

    /**
     * Shows a native ad, then hides it three seconds later on the UI thread from a Timer thread.
     * mContext must be an Activity set by init.
     */
    private void testNative(){
        Log.v(TAG, "testNative");
        NativeAdManager.getInstance().showNativeAd(mContext);
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(() -> {
                    NativeAdManager.getInstance().hideNativeAd();
                });
            }
        };
        timer.schedule(task, 3000);
    }
    /**
     * Same pattern as testNative, but for the banner.
     */
    private void testBanner(){
        Log.v(TAG, "testNative");
        BannerAdManager.getInstance().showBannerAd(mContext);
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(() -> {
                    BannerAdManager.getInstance().hideBannerAd();
                });
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * Showing the splash means initialising SplashAdManager with the layout saved by activityInit;
     * before activityInit that layout is still null.
     */
    public void showSplashAd(Context context) {
        SplashAdManager.getInstance().init(context, relativeLayout);
    }

    /**
     * Reward result handling is left to RewardVideoAdManager through the given callback.
     */
    public void showAd(Context context, RewardVideoAdCallback rewardVideoAdCallback) {
        RewardVideoAdManager.getInstance().showAd(context,rewardVideoAdCallback);
    }

    public void showInterstitial(Context context) {
        InterstitialAdManager.getInstance().showAd(context);
    }
    public void showBanner(Context context) {
        BannerAdManager.getInstance().showBannerAd(context);
    }

    public void hideBanner() {
        BannerAdManager.getInstance().hideBannerAd();
    }


    public void showNative(Context context) {
        NativeAdManager.getInstance().showNativeAd(context);
    }
    public void hideNative() {
        NativeAdManager.getInstance().hideNativeAd();
    }

    /**
     * Returns whatever Constants.channel holds at call time, since that field can be reassigned.
     */
    public String getChannel() {
        return Constants.channel;
    }


    //退出
    public void exit(Context context) {
        // Only result code 10001 ends the app, by killing its own process; any other code leaves
        // it running.
        MiCommplatform.getInstance().miAppExit((Activity) context, i -> {
            if (i == 10001) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }


    public void onDestroy(Context context) {
    }

}
