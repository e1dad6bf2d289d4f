/*
 * Shows a template ad centred at the bottom of a host RelativeLayout that init supplies. init must
 * run before the first showNativeAd, because that call adds a container to mRelativeLayout.
 * showNativeAd creates one FrameLayout container on first use and starts a new template load into
 * it. onTemplateAdLoaded shows the first returned ad with this object as the interaction listener.
 * hideNativeAd sets isHide, which the next showNativeAd clears again, so the order of show and
 * hide calls decides whether a pending load gets displayed.
 */
package com.raldador.common.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldador.common.Constants;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class NativeAdManager implements MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {
    private static volatile NativeAdManager _nativeAdManager;
    private MMAdTemplate mAdTemplate;
    private MMAdFeed mmAdFeed;
    private final String TAG = "jswrapper";
    private FrameLayout frameLayout;
    private Context mContext;
    private RelativeLayout mRelativeLayout;
    private ImageView mCloseView;
    private int padding = 0;
    private int containerHeight = 0;
    private int adViewWidth = 0;
    private int adViewHeight = 0;
    /**
     * True from hideNativeAd until the next showNativeAd; onTemplateAdLoaded checks it, so a show,
     * hide, load-finished sequence displays nothing.
     */
    private boolean isHide = false;

    public static NativeAdManager getInstance(){
        if(_nativeAdManager == null){
            synchronized (NativeAdManager.class){
                if(_nativeAdManager == null){
                    _nativeAdManager = new NativeAdManager();
                }
            }
        }
        return _nativeAdManager;
    }

    public void init(Context context, RelativeLayout relativeLayout){
        this.mContext = context;
        this.mRelativeLayout = relativeLayout;
    }

    /**
     * Adds 0.5 before the int cast truncates, which rounds to the nearest pixel: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * density + 0.5F);
    }

    public void showNativeAd(Context context){
        Log.v(TAG, "showBannerAd");
        isHide = false;
        // The container is made and attached only once, so repeated shows reuse the same child of
        // the host layout instead of stacking new ones.
        if(frameLayout == null){
            frameLayout = new FrameLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            frameLayout.setLayoutParams(layoutParams);
            mRelativeLayout.addView(frameLayout);
        }
        // A new template loader is made on each call and replaces the previous reference; its
        // listener is still this object.
        mAdTemplate = new MMAdTemplate(context, Constants.nativeId);
        mAdTemplate.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        // padding starts at 0 and nothing in this class changes it, so the ad fills the container
        // with no inset.
        frameLayout.setPadding(padding, padding, padding, padding);
        adConfig.setTemplateContainer(frameLayout);
        mAdTemplate.load(adConfig, this);
    }

    /**
     * Before the first showNativeAd there is no container, so only the flag is set; a load that
     * finishes after the hide is not shown.
     */
    public void hideNativeAd(){
        isHide = true;
        if(frameLayout != null){
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        // Only the first ad in the list is shown; a null or empty list is logged as code -100 and
        // the container is left unchanged. An ad that loads after hideNativeAd is not shown.
        if(isHide){
            return;
        }
        if(list != null && !list.isEmpty()){
            MMTemplateAd ad = list.get(0);
            Log.v(TAG, "onTemplateAdLoaded");
            // Needed because hideNativeAd leaves the container GONE, and a later show would
            // otherwise render into an invisible view.
            frameLayout.setVisibility(View.VISIBLE);
            ad.showAd(this);
        } else {
            Log.v(TAG, "onTemplateAdLoaded code -100 msg ");
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        Log.v(TAG, "onTemplateAdLoadError code " + mmAdError.errorCode + " msg " + mmAdError.errorMessage);
    }

    @Override
    public void onAdLoaded() {
        Log.v(TAG, "onAdLoaded");
    }

    @Override
    public void onAdRenderFailed() {
        Log.v(TAG, "onAdRenderFailed");
    }

    @Override
    public void onError(MMAdError mmAdError) {
        Log.v(TAG, "native onError code " + mmAdError.errorCode + " msg " + mmAdError.errorMessage);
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
}
