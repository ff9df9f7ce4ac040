/*
 * Exposes the ads as static methods for the script, each delegating to a lazily created
 * singleton. init() creates Applovin, which starts the SDK; the interstitial and rewarded video
 * exist only once the SDK has called back, so the script asks checkInit() first and otherwise
 * waits for AndroidAds.onAdsInit().
 */
package com.cocos.game;

import android.app.Activity;

import com.game.ads.Applovin;

public final class AdsSDK {

    private static AdsSDK instance;

    public static AdsSDK shared() {
        if (instance == null) {
            instance = new AdsSDK();
        }
        return instance;
    }

    private Applovin _applovin;

    public void init(Activity activity, AdsSDKInitListener listener) {
        _applovin = new Applovin(activity, listener);
    }

    public static boolean checkInit() {
        return shared()._applovin.checkInit();
    }

    public static void showMediationDebugger() {
        shared()._applovin.ShowMediationDebugger();
    }

    public static boolean isInterstitialAvailable() {
        return shared()._applovin.Interstitial().isAvailable();
    }

    public static void setInterstitialLoadEnable(boolean enable) {
        shared()._applovin.Interstitial().setLoadEnable(enable);
    }

    public static void showInterstitial() {
        shared()._applovin.Interstitial().show();
    }

    public static boolean isRewardedVideoAvailable() {
        return shared()._applovin.Video().isAvailable();
    }

    public static void setRewardedVideoLoadEnable(boolean enable) {
        shared()._applovin.Video().setLoadEnable(enable);
    }

    public static void showRewardedVideo() {
        shared()._applovin.Video().show();
    }

    private AdsSDK() {
    }

    /**
     * Called once the SDK has initialised and both ad wrappers exist.
     */
    public interface AdsSDKInitListener {
        void onInitComplete();
    }
}
