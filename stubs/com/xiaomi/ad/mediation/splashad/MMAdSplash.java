/*
 * Stand-in for the ad SDK's splash ad: a blank id is an error; else its placeholder shows in the
 * config's container, a tap on it skips, and it is dismissed a few seconds after it shows.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash extends AdStandIn.Loader {
    private static final long SHOW_MILLIS = 3000;

    public MMAdSplash(Context context, String adId) {
        super(adId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(listener::onError, () -> {
            View view = AdStandIn.showIn(config, AdStandIn.SPLASH);
            Runnable end = () -> config.container.removeView(view);
            view.setOnClickListener(v -> {
                end.run();
                listener.onAdSkip();
            });
            AdStandIn.post(() -> {
                if (view.getParent() != null) {
                    end.run();
                    listener.onAdDismissed();
                }
            }, SHOW_MILLIS);
            listener.onAdShow();
        });
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
