/* Stand-in for what the AppLovin MAX interstitial and rewarded ads share (the ad service is absent here): loadAd
   fills when the SDK is initialised and the ad unit id is not empty; callbacks are posted on the main looper. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    static final String NETWORK = "stand-in";
    static final String WATERFALL = "stand-in waterfall";

    final String adUnitId;
    final Activity activity;
    L listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd readyAd;

    MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void loadAd() {
        final long start = SystemClock.elapsedRealtime();
        post(() -> {
            if (!AppLovinSdk.getInstance(activity).isInitialized()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "SDK not initialised"));
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill: empty ad unit id"));
            } else {
                // The latency is only the delay of the posted task, as no ad network is asked.
                readyAd = new MaxAd(adUnitId, NETWORK, WATERFALL, SystemClock.elapsedRealtime() - start);
                listener.onAdLoaded(readyAd);
            }
        });
    }

    public void showAd(Activity activity) {
        final MaxAd ad = readyAd;
        readyAd = null;
        // No ad screen appears here: displayed, revenue, any reward and hidden all follow at once
        // in one posted task, whereas a real ad stays on screen until the user closes it.
        post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, NETWORK, WATERFALL, 0), new MaxError(-2, "No ad ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    // Between revenue and hidden; the rewarded ad rewards here.
    void onShown(MaxAd ad) {}

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
