/*
 * Checks each feature through the app's real start path. The test calls a JsAndroidBridge entry or
 * sends a key, runs the main looper, and then checks the layout's children, the latest dialog, the
 * vibrator, private fields or logged lines. Scripts sent to the JS layer are compared as a whole
 * list in order, so an extra or a missing call fails the test. assertShowsAd and
 * assertBottomCentre are also used by RulesTest.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldador.common.manager.ChannelManager;
import com.raldador.common.manager.InterstitialAdManager;
import com.raldador.common.manager.RewardVideoAdManager;
import com.raldador.knife666.common.JsAndroidBridge;
import com.raldador.knife666.utils.ConfigUtils;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** One test a feature that the JS layer or the player reaches, each run as the app joins it. */
public class FeaturesTest extends AppHost {

    /** The container that the ad managers add to the layout, holding the "Ad" placeholder. */
    static void assertShowsAd(View container) {
        // Requires the container to be visible and its first child to be a TextView reading "Ad".
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Ad", ((TextView) ((ViewGroup) container).getChildAt(0)).getText().toString());
    }

    static void assertBottomCentre(View container) {
        // getRules is indexed by rule. A rule that is set holds RelativeLayout.TRUE, and one that
        // is not set holds 0.
        int[] rules = ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    /**
     * Finds only fields declared on the owner's own class. A field inherited from a superclass
     * throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void applicationStartsTheAccountAndAdSdks() {
        // No start is needed: Robolectric ran the Application's onCreate before the test, and idle
        // runs the init answers it posted.
        idle();
        // containsAll ignores other lines and their order.
        assertTrue(messages("jswrapper").containsAll(Arrays.asList("Init success", "mediation config init success")));
    }

    @Test
    public void activityStartGivesTheLayoutAndAnAnonymousAnalyticsAccount() {
        start();
        // The id is read the same way the app reads it, and it is saved on first read, so it
        // matches the one in the logged account line.
        String deviceId = TalkingDataGA.getDeviceId(activity);
        assertTrue(messages("TDGAAccount").contains("account " + deviceId + " type ANONYMOUS"));
    }

    @Test
    public void firstResumeShowsTheSplashFullWidthUntilItIsDismissed() {
        start();
        // Child 0 is the splash container, added to the layout during the first resume.
        FrameLayout splash = (FrameLayout) layout.getChildAt(0);
        assertShowsAd(splash);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);
        // After 3 seconds of looper time the splash is expected to be GONE without any user
        // action.
        idleFor(3);
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void jsInitStartsTheRewardAndInterstitialManagers() throws Exception {
        start();
        // Reading mContext by reflection checks that each of the three managers holds the activity
        // and not the Application.
        JsAndroidBridge.init();
        assertSame(activity, field(ChannelManager.getInstance(), "mContext"));
        assertSame(activity, field(RewardVideoAdManager.getInstance(), "mContext"));
        assertSame(activity, field(InterstitialAdManager.getInstance(), "mContext"));
    }

    @Test
    public void consentGoesToTheAccountSdkBeforeItsPermissionRequest() {
        start();
        // A value of 1 means the user consented. The account SDK must hear of the consent before
        // it asks for permissions, and the process must stay alive. With 0 it ends, as RulesTest
        // shows.
        JsAndroidBridge.callSecret(1);
        idle();
        assertEquals(Arrays.asList("onUserAgreed", "requestPermission"), messages("MiCommplatform"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void channelIsMi() {
        // No start is needed, because the channel is a static value.
        assertEquals("mi", JsAndroidBridge.getChannel());
    }

    @Test
    public void loginAnswersJsWithTheUid() {
        start();
        JsAndroidBridge.login();
        idle();
        // With mi.login.code unset, the login answers uid 10001, which must reach JS exactly once.
        assertEquals(Collections.singletonList("window.NativeModule.onLoginSuccess(\"10001\")"), js());
    }

    @Test
    public void rewardVideoTellsJsOfShowThenOfSuccessWhenTheVideoCompletes() {
        start();
        // The JS layer hears onAdShow as soon as the video dialog is up, but onAdSuccess only
        // after that dialog closes.
        JsAndroidBridge.showAd();
        idle();
        assertEquals(Collections.singletonList("window.NativeModule.onAdShow()"), js());
        // Closes the dialog as a tap or the back key would.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("window.NativeModule.onAdShow()", "window.NativeModule.onAdSuccess()"), js());
    }

    @Test
    public void interstitialShowsFullScreenOverTheActivity() {
        start();
        JsAndroidBridge.showInterstitial();
        idle();
        // The interstitial is a dialog over the activity, not a child of the layout.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsAtTheBottomCentre() {
        start();
        JsAndroidBridge.showBanner();
        idle();
        // Child 1 is the first container added after the splash at 0.
        View banner = layout.getChildAt(1);
        assertShowsAd(banner);
        assertBottomCentre(banner);
    }

    @Test
    public void nativeAdShowsAtTheBottomCentre() {
        start();
        // Hiding before any native ad exists must not throw or add a child ahead of the native
        // container, which must still land at index 1.
        JsAndroidBridge.hideNativeAd();
        JsAndroidBridge.showNativeAd();
        idle();
        View nativeAd = layout.getChildAt(1);
        assertShowsAd(nativeAd);
        assertBottomCentre(nativeAd);
    }

    @Test
    public void vibrateRunsTheDeviceVibrator() {
        start();
        // No idle is needed: the vibration starts inside the call.
        JsAndroidBridge.vibrate(200);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The duration from JS reaches the vibrator unchanged.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void backKeyEndsTheProcessWhenTheAccountSdkSaysExit() {
        start();
        // With mi.exit.code unset, the exit answer ends the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void preferencesRoundTripEachType() {
        start();
        // Each typed setter must come back through its matching getter.
        ConfigUtils config = ConfigUtils.getConfig("settings");
        config.setProperty("s", "text");
        config.setProperty("b", true);
        config.setProperty("i", 7);
        // 1L << 40 is 1099511627776, which is too large for an int, so a long that was truncated
        // to an int would fail.
        config.setProperty("l", 1L << 40);
        config.setProperty("f", 1.5f);
        assertEquals("text", config.getPropertyAsString("s", null));
        assertTrue(config.getPropertyAsBool("b", false));
        assertEquals(7, config.getPropertyAsInt("i", 0));
        assertEquals(1L << 40, config.getPropertyAsLong("l", 0));
        // 1.5f is exact in binary, so a delta of 0 is enough.
        assertEquals(1.5f, config.getPropertyAsFloat("f", 0), 0);
    }
}
