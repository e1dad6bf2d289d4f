/*
 * Holds the channel settings as static strings: a channel tag, the app and ad-unit identifiers
 * used to start the SDKs and load ads, and a parallel set of test identifiers.
 */
package com.raldador.common;

/**
 * None of the fields is final, so any code can reassign them at runtime, and readers see the value
 * current at the time of the call; for example, BannerAdManager reads bannerId anew on each
 * showBannerAd.
 */
public class Constants {

    //小米渠道
    public static String channel = "mi";
    public static String interstitialId="YOUR_INTERSTITIAL_ID";
    public static String bannerId="YOUR_BANNER_ID";
    public static String nativeId="YOUR_NATIVE_ID";
    public static String splashId="YOUR_SPLASH_ID";
    public static String unitId="YOUR_UNIT_ID";
    public static String hawkeyeId="";
    /**
     * ChannelManager.applicationInit passes appId and appName to MiMoNewSdk.init, and miAppId and
     * miAppKey to MiCommplatform.Init.
     */
    public static String appId="YOUR_MI_APP_ID";
    public static String testappName="Mediation Demo";
    public static String testappId="YOUR_TEST_APP_ID";
    public static String miAppId="YOUR_MI_APP_ID";
    public static String miAppKey="YOUR_MI_APP_KEY";
    public static String miAppSecret="YOUR_MI_APP_SECRET";
    public static String appName="刀剑大乱斗";
    public static String appKey = "YOUR_APP_KEY";

    //聚量渠道
    public static String jlAppid="YOUR_JL_APP_ID";
    public static String jlChannel="gromore";

    public static String testsplashId="YOUR_TEST_SPLASH_ID";
    public static String testbannerId="YOUR_TEST_BANNER_ID";
    public static String testinterstitialId ="YOUR_TEST_INTERSTITIAL_ID";
    public static String testnativeId = "YOUR_TEST_NATIVE_ID";
    public static String testunitId="YOUR_TEST_UNIT_ID";
}
