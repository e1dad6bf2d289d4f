/*
 * Part of the stand-in for the ad mediation SDK (the real SDK and its ad servers are not here):
 * what its loaders share. Answers come on the main thread; a blank ad id is a load error; an ad is
 * a placeholder, a solid shape with the word "Ad", in the container the config names or in a
 * full-screen dialog over the activity.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdStandIn {
    public static final int BANNER = 0xFF1565C0;
    public static final int TEMPLATE = 0xFF2E7D32;
    public static final int SPLASH = 0xFFE65100;
    public static final int INTERSTITIAL = 0xFF6A1B9A;
    public static final int REWARD_VIDEO = 0xFFC62828;

    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** Answers a load on the main thread: a blank ad id is an error, any other gives the ad. */
    public static void load(String adId, Consumer<MMAdError> onError, Runnable onLoaded) {
        boolean blank = adId == null || adId.trim().isEmpty();
        post(() -> {
            if (blank) {
                onError.accept(new MMAdError(-1, "blank ad id"));
            } else {
                onLoaded.run();
            }
        }, 0);
    }

    /** What the loaders share: the ad id; onCreate has nothing to set up here. */
    public abstract static class Loader {
        private final String adId;

        protected Loader(String adId) {
            this.adId = adId;
        }

        public void onCreate() {
        }

        protected void answer(Consumer<MMAdError> onError, Runnable onLoaded) {
            load(adId, onError, onLoaded);
        }
    }

    public static TextView placeholder(Context context, int colour) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        return view;
    }

    /** Puts a placeholder of the config's view size (else the container's width) in its container. */
    public static TextView showIn(MMAdConfig config, int colour) {
        ViewGroup container = config.container;
        TextView view = placeholder(container.getContext(), colour);
        container.addView(view, new FrameLayout.LayoutParams(
                config.viewWidth > 0 ? config.viewWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                config.viewHeight > 0 ? config.viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows a full-screen placeholder over the activity; a tap or back closes it. */
    public static void showFullScreen(Activity activity, int colour, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = placeholder(activity, colour);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
