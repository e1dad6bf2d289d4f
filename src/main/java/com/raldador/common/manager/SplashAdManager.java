/*
 * Shows a splash ad in a container placed over a host RelativeLayout. init saves the context and
 * layout, then calls showSplashAd at once. showSplashAd adds a full-width FrameLayout to the host
 * on first use, makes it visible and loads a splash ad into it with this object as the listener.
 * The context has to be an Activity, because it is cast for setSplashActivity.
 */
package com.raldador.common.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.raldador.common.Constants;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdManager implements MMAdSplash.SplashAdInteractionListener{
    private static volatile SplashAdManager _splashAdManager;
    private Context mContext;
    private RelativeLayout mRelativeLayout;
    private MMAdSplash mAdSplash;
    private final String TAG = "jswrapper";
    /**
     * Created on the first showSplashAd; the skip, error and dismiss callbacks use it without a
     * null check, so they rely on a show having run first.
     */
    private FrameLayout frameLayout;

    public static SplashAdManager getInstance(){
        if(_splashAdManager == null){
            synchronized (SplashAdManager.class){
                if(_splashAdManager == null){
                    _splashAdManager = new SplashAdManager();
                }
            }
        }
        return _splashAdManager;
    }

    public void init(Context context, RelativeLayout relativeLayout){
        Log.v(TAG, "Splash Ad init");
        this.mContext = context;
        this.mRelativeLayout = relativeLayout;
        showSplashAd(context);
    }

    public void showSplashAd(Context context){
        if(frameLayout == null){
            frameLayout = new FrameLayout(context);
            // Full width of the host with the height taken from content, added once and reused for
            // later splash loads.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(layoutParams);
            mRelativeLayout.addView(frameLayout);
        }
        // Skip, error and dismiss leave the reused container GONE.
        frameLayout.setVisibility(View.VISIBLE);
        // A new splash loader per call replaces the previous reference; results still arrive at
        // this object.
        mAdSplash = new MMAdSplash(context, Constants.splashId);
        mAdSplash.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The load time limit passed to the SDK, in whatever unit the SDK expects for
        // splashAdTimeOut.
        adConfig.splashAdTimeOut = 1000;
        adConfig.setSplashActivity((Activity)context);
        adConfig.setSplashContainer(frameLayout);
        mAdSplash.load(adConfig, this);
    }

    @Override
    public void onAdSkip() {
        Log.v(TAG, "onAdSkip");
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(MMAdError mmAdError) {
        Log.v(TAG, "splash onError code " + mmAdError.errorCode + " msg " + mmAdError.errorMessage);
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdShow() {
        Log.v(TAG, "onAdShow");
    }

    @Override
    public void onAdClicked() {
        Log.v(TAG, "onAdClicked");
    }

    @Override
    public void onAdDismissed() {
        Log.v(TAG, "onAdDismissed");
        frameLayout.setVisibility(View.GONE);
    }
}
