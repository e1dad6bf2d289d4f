/*
 * Shows a full-screen interstitial ad through the mediation SDK, but only when asked; init and
 * loadAd just record a context and a flag and load nothing. showAd builds a new loader on each
 * call and passes this singleton as the load listener. The loaded callback then registers the same
 * object as the interaction listener and shows the ad on the context saved by showAd. Every other
 * SDK callback only writes a log line under one shared tag.
 */
package com.raldador.common.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.raldador.common.Constants;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

// 插屏广告
public class InterstitialAdManager implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener{
    /**
     * Read and written through the double-checked lock in getInstance; volatile means a thread
     * that sees a non-null value also sees a fully built instance.
     */
    private static volatile InterstitialAdManager _interstitialAdManager;
    private MMAdFullScreenInterstitial mInterstitialAd;
    private final String TAG = "jswrapper";
    private boolean isShow = false;
    /**
     * Set by showAd and read later when the load finishes; the loaded callback casts it to
     * Activity, so it must be an Activity.
     */
    private Context mContext = null;

    public static InterstitialAdManager getInstance(){
        if(_interstitialAdManager == null){
            synchronized (InterstitialAdManager.class){
                if(_interstitialAdManager == null){
                    _interstitialAdManager = new InterstitialAdManager();
                }
            }
        }
        return _interstitialAdManager;
    }

    public void init(Context context){
        loadAd(context, false);
    }

    /**
     * Stores the flag and context only; no request is sent to the SDK here.
     */
    private void loadAd(Context context, boolean isShow){
        this.isShow = isShow;
        this.mContext = context;
    }

    /**
     * Each call replaces mInterstitialAd and mContext, so a load still pending from an earlier
     * call is shown on the newest context. The cast in setInsertActivity throws ClassCastException
     * if context is not an Activity.
     */
    public void showAd(Context context){
        this.mContext = context;
        mInterstitialAd = new MMAdFullScreenInterstitial(context.getApplicationContext(), Constants.interstitialId);
        mInterstitialAd.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity((Activity) context);
        mInterstitialAd.load(adConfig, this);
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        // A null ad is only logged; no retry is scheduled and nothing is reported to the caller.
        if (ad != null) {
            ad.setInteractionListener(this);
            ad.showAd((Activity) mContext);
            Log.v(TAG, "onInsertAdLoaded true");
        } else {
            Log.v(TAG, "onInsertAdLoaded false");
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        Log.v(TAG, "onFullScreenInterstitialAdLoadError code " + mmAdError.errorCode + " msg " + mmAdError.errorMessage);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        Log.v(TAG, "onAdShown");
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        Log.v(TAG, "onAdClicked");
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        Log.v(TAG, "onAdVideoComplete");
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        Log.v(TAG, "onAdClosed");
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        Log.v(TAG, "onAdVideoSkipped");
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        Log.v(TAG, "onAdRenderFail code " + code + " msg " + msg);
    }
}
