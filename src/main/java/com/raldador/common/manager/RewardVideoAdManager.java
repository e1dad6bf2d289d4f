/*
 * Loads and plays a rewarded video when asked and reports progress to the RewardVideoAdCallback
 * given to showAd. showAd saves the callback and the Activity, builds a loader tied to the
 * Application, and loads with this object as the listener. When the ad arrives, it is shown at
 * once and the callback gets onLoad. After that, shown maps to onShow, video complete to onReward,
 * closed to onClose, and load or play errors to onError with the code as a string. init and loadAd
 * only store the context.
 */
package com.raldador.common.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.raldador.common.Constants;
import com.raldador.common.callback.RewardVideoAdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdManager implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener{
    private static volatile RewardVideoAdManager _rewardVideoAdManager;
    private MMAdRewardVideo mAdRewardVideo;
    private final String TAG = "jswrapper";
    private Context mContext;
    /**
     * Replaced on each showAd, so events from an earlier, unfinished load reach the newest
     * callback; each use is null-checked.
     */
    private RewardVideoAdCallback mCallback;

    public static RewardVideoAdManager getInstance(){
        if(_rewardVideoAdManager == null){
            synchronized (RewardVideoAdManager.class){
                if(_rewardVideoAdManager == null){
                    _rewardVideoAdManager = new RewardVideoAdManager();
                }
            }
        }
        return _rewardVideoAdManager;
    }

    public void init(Context context){
        loadAd(context);
    }

    public void loadAd(Context context){
        this.mContext = context;
    }

    public void showAd(Context context, RewardVideoAdCallback callback){
        this.mCallback = callback;
        this.mContext = context;
        // mContext must be an Activity; otherwise this cast throws ClassCastException before any
        // load starts.
        mAdRewardVideo = new MMAdRewardVideo(((Activity)mContext).getApplication(), Constants.unitId);
        mAdRewardVideo.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The reward count, reward name and user id are sent with the load request; this class
        // never reads them back.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity((Activity)context);
        mAdRewardVideo.load(adConfig, this);

    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        // A null ad is reported as code "-100" with message "no ad", the same string pair onError
        // receives for SDK failures.
        if (ad != null) {
            ad.setInteractionListener(this);
            ad.showAd((Activity)mContext);
            if(mCallback != null){
                mCallback.onLoad();
            }
        } else {
            if(mCallback != null){
                mCallback.onError("-100", "no ad");
            }
        }
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        if(mCallback != null){
            // Adding "" turns the int error code into the String that the callback's onError
            // takes.
            mCallback.onError(mmAdError.errorCode + "", mmAdError.errorMessage);
        }
    }

    @Override
    public void onAdShown(MMRewardVideoAd ad) {
        Log.v(TAG, "onAdShown");
        if(mCallback != null){
            mCallback.onShow();
        }
    }

    @Override
    public void onAdClicked(MMRewardVideoAd ad) {
        Log.v(TAG, "onAdClicked");
    }

    /**
     * Only logs; the callback's onReward comes from onAdVideoComplete instead, and a skip only
     * logs.
     */
    @Override
    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
        Log.v(TAG, "onAdReward");
    }

    @Override
    public void onAdError(MMRewardVideoAd ad, MMAdError mmAdError) {
        Log.v(TAG, "rewardVideo onAdError code " + mmAdError.errorCode + " msg " + mmAdError.errorMessage);
        if(mCallback != null){
            mCallback.onError(mmAdError.errorCode + "", mmAdError.errorMessage);
        }
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd ad) {
        Log.v(TAG, "onAdVideoComplete");
        if(mCallback != null){
            mCallback.onReward();
        }
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd ad) {
        Log.v(TAG, "onAdVideoSkipped");
    }

    @Override
    public void onAdClosed(MMRewardVideoAd ad) {
        Log.v(TAG, "onAdClosed");
        if(mCallback != null){
            mCallback.onClose();
        }

    }
}
