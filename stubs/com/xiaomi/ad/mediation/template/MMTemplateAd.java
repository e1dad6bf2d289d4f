/* Stand-in for a loaded template ad: showAd puts its placeholder in the config's container. */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * The listener hears only onAdShow here; load, render failure, clicks and dismissal are never
 * reported.
 */
public class MMTemplateAd {
    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        AdStandIn.showIn(config, AdStandIn.TEMPLATE);
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
