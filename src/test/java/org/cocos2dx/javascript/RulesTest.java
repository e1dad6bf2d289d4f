/*
 * Covers the branches that the features rest on: login result codes, other channels, the busy and
 * error paths of the reward video, splash timing on resume, hiding and showing again, blank ad
 * ids, refused consent, exit answers, vibrate before init, and preference defaults. Outcomes are
 * steered by system properties set before start or by assigning static Constants fields. Every
 * assignment is undone in a finally block, because AppHost does not reset Constants, so a changed
 * value would otherwise carry into later tests.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.FeaturesTest.assertShowsAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.common.Constants;
import com.raldador.common.manager.ChannelManager;
import com.raldador.knife666.common.JsAndroidBridge;
import com.raldador.knife666.utils.ConfigUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;

/** The rules, branches and error paths that the features rest on, grouped by part. */
public class RulesTest extends AppHost {

    /**
     * Reports whether the app has ended the process.
     */
    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    // login

    @Test
    public void loginCancelEndsTheProcessWithoutSuccess() {
        // Set before start so that login answers -12. The test expects no script to JS and the
        // process to be ended.
        System.setProperty("mi.login.code", "-12");
        start();
        JsAndroidBridge.login();
        idle();
        assertTrue(js().isEmpty());
        assertTrue(killed());
    }

    @Test
    public void loginCodeMinus18006GivesNoAnswer() {
        // With -18006, login neither reaches JS nor ends the process.
        System.setProperty("mi.login.code", "-18006");
        start();
        JsAndroidBridge.login();
        idle();
        assertTrue(js().isEmpty());
        assertFalse(killed());
    }

    @Test
    public void otherChannelsLogInWithTheDeviceId() {
        start();
        // Writing ANDROID_ID makes DeviceUtils.getDeviceId return "dev-42".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        // Set after start, so login must read the channel at call time.
        Constants.channel = "other";
        try {
            JsAndroidBridge.login();
            idle();
        } finally {
            // Restored even if login throws.
            Constants.channel = "mi";
        }
        assertEquals(Collections.singletonList("window.NativeModule.onLoginSuccess(\"dev-42\")"), js());
    }

    // reward video

    @Test
    public void secondShowAdWhileOneRunsIsIgnored() {
        start();
        JsAndroidBridge.showAd();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        // A second showAd while the first video is showing must open no new dialog and send no
        // second onAdShow.
        JsAndroidBridge.showAd();
        idle();
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(Collections.singletonList("window.NativeModule.onAdShow()"), js());
    }

    @Test
    public void rewardLoadErrorTellsJsAndShowAdWorksAgain() {
        start();
        // A single space counts as blank, because the ad loader trims the id, so this load fails.
        Constants.unitId = " ";
        try {
            JsAndroidBridge.showAd();
            idle();
        } finally {
            Constants.unitId = "YOUR_UNIT_ID";
        }
        // After the error a new showAd is accepted, so the error has cleared the busy state. JS
        // hears onAdError and then onAdShow.
        JsAndroidBridge.showAd();
        idle();
        assertEquals(Arrays.asList("window.NativeModule.onAdError()", "window.NativeModule.onAdShow()"), js());
    }

    // splash

    @Test
    public void resumeUnder120SecondsAfterPauseShowsNoNewSplash() {
        start();
        // Lets the first splash finish before the pause.
        idleFor(3);
        // Pause and resume follow each other at once, far under 120 seconds, so child 0 must stay
        // GONE.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
    }

    @Test
    public void skippedSplashHidesAndALaterSplashShowsAgain() {
        start();
        ViewGroup splash = (ViewGroup) layout.getChildAt(0);
        // A click on the "Ad" view counts as a skip and hides the splash with no looper run.
        splash.getChildAt(0).performClick();
        assertEquals(View.GONE, splash.getVisibility());
        // A later splash reuses the container at child 0 rather than adding one.
        ChannelManager.getInstance().showSplashAd(activity);
        idle();
        assertShowsAd(splash);
    }

    // banner and native

    @Test
    public void hiddenBannerAndNativeShowAgain() {
        start();
        JsAndroidBridge.showBanner();
        JsAndroidBridge.showNativeAd();
        idle();
        JsAndroidBridge.hideBanner();
        JsAndroidBridge.hideNativeAd();
        // The banner is at 1 and the native ad at 2, in the order they were first shown. Hiding
        // only sets them to GONE, and the next show reuses them.
        View banner = layout.getChildAt(1);
        View nativeAd = layout.getChildAt(2);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, nativeAd.getVisibility());
        JsAndroidBridge.showBanner();
        JsAndroidBridge.showNativeAd();
        idle();
        assertShowsAd(banner);
        assertShowsAd(nativeAd);
    }

    @Test
    public void blankBannerAndNativeIdsTakeTheErrorPath() {
        start();
        // Empty ids lead to load errors: the containers are added but stay without children.
        Constants.bannerId = "";
        Constants.nativeId = "";
        try {
            JsAndroidBridge.showBanner();
            JsAndroidBridge.showNativeAd();
            idle();
        } finally {
            Constants.bannerId = "YOUR_BANNER_ID";
            Constants.nativeId = "YOUR_NATIVE_ID";
        }
        assertEquals(0, ((ViewGroup) layout.getChildAt(1)).getChildCount());
        assertEquals(0, ((ViewGroup) layout.getChildAt(2)).getChildCount());
        // Errors are logged as "<callback> code <errorCode> msg <errorMessage>". A blank id gives
        // code -1.
        assertTrue(messages("jswrapper").contains("onBannerAdLoadError code -1 msg blank ad id"));
        assertTrue(messages("jswrapper").contains("onTemplateAdLoadError code -1 msg blank ad id"));
    }

    @Test
    public void blankInterstitialIdIsLoggedWithoutShowing() {
        start();
        Constants.interstitialId = "";
        try {
            JsAndroidBridge.showInterstitial();
            idle();
        } finally {
            Constants.interstitialId = "YOUR_INTERSTITIAL_ID";
        }
        // No dialog is ever created, so getLatestDialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(messages("jswrapper").contains("onFullScreenInterstitialAdLoadError code -1 msg blank ad id"));
    }

    // app start

    @Test
    public void blankAdAppIdFailsTheAdSdkInit() {
        // Runs the ad SDK init again by hand with an empty app id. The init that the Application
        // ran at startup used the normal id.
        Constants.appId = "";
        try {
            JsAndroidBridge.applicationInit(RuntimeEnvironment.getApplication());
            idle();
        } finally {
            Constants.appId = "YOUR_MI_APP_ID";
        }
        assertTrue(messages("jswrapper").contains("onFailed -1"));
    }

    // consent, exit, vibrate

    @Test
    public void callSecretZeroEndsTheProcess() {
        start();
        // Refused consent ends the process at once, before the account SDK is told anything.
        JsAndroidBridge.callSecret(0);
        assertTrue(killed());
        assertTrue(messages("MiCommplatform").isEmpty());
    }

    @Test
    public void exitCodeOtherThan10001ReturnsToTheGame() {
        // Any exit code other than 10001 keeps the game running. Here the code is 0.
        System.setProperty("mi.exit.code", "0");
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(killed());
    }

    @Test
    public void vibrateBeforeVibrateManagerInitDoesNothing() {
        // Without start, VirbrateManager was never initialised, so the call must neither throw nor
        // vibrate. The Application's vibrator is checked because no activity exists.
        JsAndroidBridge.vibrate(200);
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    // preferences

    @Test
    public void preferencesDefaultsCaseAndDefaultFile() {
        start();
        // A key that is absent gives back the default passed in.
        assertEquals(5, ConfigUtils.getConfig("Game").getPropertyAsInt("absent", 5));
        // Config names ignore case, so "Game" and "GAME" give the same instance and a different
        // name gives another.
        assertSame(ConfigUtils.getConfig("Game"), ConfigUtils.getConfig("GAME"));
        assertNotSame(ConfigUtils.getConfig("Game"), ConfigUtils.getConfig("other"));
        // The no-argument config writes to the preferences file named "com.raldador.knife666.mi".
        ConfigUtils.getConfig().setProperty("k", "v");
        assertEquals("v", activity.getSharedPreferences("com.raldador.knife666.mi", Context.MODE_PRIVATE).getString("k", null));
    }
}
