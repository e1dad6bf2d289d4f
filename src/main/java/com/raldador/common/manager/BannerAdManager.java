/*
 * Shows one banner ad at the bottom centre of a host RelativeLayout and hides it again, acting as
 * its own load and action listener for the mediation SDK. init must run first to supply the
 * layout. showBannerAd then adds a FrameLayout container the first time, starts a fresh load into
 * it, and onBannerAdLoaded shows the first ad returned. The isHide flag is shared between
 * hideBannerAd and the load callback, so a hide issued while a load is running keeps the result
 * off screen. The other callbacks only log.
 */
package com.raldador.common.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.raldador.common.Constants;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerAdManager implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {

    private final String TAG = "jswrapper";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BannerAdManager _bannerAdManager = null;
    private Context mContext;

    private RelativeLayout mRelativeLayout;
    private MMAdBanner mAdBanner;
    private MMBannerAd mBannerAd;
    private FrameLayout frameLayout;
    /**
     * showBannerAd clears this flag, hideBannerAd sets it, and onBannerAdLoaded reads it when a
     * load completes.
     */
    private boolean isHide = false;
    //单例模式
    public static BannerAdManager getInstance() {
        if (_bannerAdManager == null) {
            synchronized (BannerAdManager.class) {
                if (_bannerAdManager == null) {
                    _bannerAdManager = new BannerAdManager();
                }
            }
        }
        return _bannerAdManager;
    }

    /**
     * The layout stored here is the parent that showBannerAd adds its container to, so this must
     * be called before the first showBannerAd.
     */
    public void init(Context context,RelativeLayout relativeLayout) {
        this.mContext = context;
        this.mRelativeLayout = relativeLayout;
    }


    public void showBannerAd(Context context) {
        Log.v(TAG, "showBannerAd");
        isHide = false;
        // The container is built once and reused, so repeated show calls do not stack extra views
        // in the parent.
        if (frameLayout == null) {
            frameLayout = new FrameLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.setLayoutParams(layoutParams);
            mRelativeLayout.addView(frameLayout);
        }
        // Clears any banner from an earlier show before the new load fills the container.
        frameLayout.removeAllViews();
        // A new MMAdBanner is created on every call. The context must be an Activity, because it
        // is cast when it is set as the banner activity below.
        mAdBanner = new MMAdBanner(context.getApplicationContext(), Constants.bannerId);
        mAdBanner.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Requested sizes passed to the SDK are a 640x320 image shown in a 600x90 view.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(frameLayout);
        adConfig.setBannerActivity((Activity) context);
        mAdBanner.load(adConfig, this);
    }

    public void hideBannerAd() {
        // Only the container is hidden; a load that finishes later is not shown.
        isHide = true;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBannerAdLoaded(List<MMBannerAd> ads) {
        Log.v(TAG, "onBannerAdLoaded");
        // Only the first ad is shown; a null or empty list, or a hide since the load began, leaves
        // the container as it was.
        if (!isHide && ads != null && ads.size() > 0) {
            mBannerAd = ads.get(0);
            // The container is made visible again here, undoing a GONE set by an earlier
            // hideBannerAd.
            frameLayout.setVisibility(View.VISIBLE);
            mBannerAd.show(this);
        }
    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        Log.v(TAG, "onBannerAdLoadError code " + mmAdError.errorCode + " msg " + mmAdError.errorMessage);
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
    }

    @Override
    public void onAdRenderFail(int code, String msg) {
        Log.v(TAG, "onAdRenderFail code " + code + " msg " + msg);
    }
}
