/*
 * Adapts a MAX rewarded ad to the RewardedVideo base the same way the interstitial wrapper does:
 * SDK callbacks map to base hooks that notify JavaScript, loading is gated by setLoadEnable, and
 * failed loads are retried. Unlike the interstitial, revenue is not sent when it is paid.
 * onAdRevenuePaid stores the JSON and amount, and onUserRewarded sends them along with the reward,
 * so an ad closed without a reward reports no revenue.
 */
package com.game.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.game.utils.IJavaToJS;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinRewardedVideo extends RewardedVideo implements MaxRewardedAdListener, MaxAdRevenueListener {
    private boolean _isLoadEnable;
    private final Activity _activity;
    private MaxRewardedAd _rewardedVideo;
    private final AppLovinSdk _appLovinSDK;

    /**
     * Hold the last revenue JSON and amount from onAdRevenuePaid. Each paid impression overwrites
     * them, and they are null and 0.0 until one arrives and again once a reward has reported them.
     */
    private String _revenueString;
    private double _revenueDouble;

    public AppLovinRewardedVideo(
            final IJavaToJS handler,
            final Activity activity,
            final String adUnitId,
            final double cooldown
    ) {
        super(handler, cooldown);

        _activity = activity;
        _isLoadEnable = false;
        _appLovinSDK = AppLovinSdk.getInstance(_activity);
        _rewardedVideo = MaxRewardedAd.getInstance(adUnitId ,_activity);
        _rewardedVideo.setListener(this);
        _rewardedVideo.setRevenueListener(this);
    }

    @Override
    public boolean isAvailable() {
        return _rewardedVideo.isReady();
    }

    @Override
    protected void load() {
        // Same UI-thread load as the interstitial: an uninitialised SDK schedules a growing-delay
        // retry, and a disabled flag makes the call do nothing.
        _activity.runOnUiThread(()->{
            if(!_appLovinSDK.isInitialized()){
                onFailedToLoad();
                return;
            }
            if(_isLoadEnable){
                _rewardedVideo.loadAd();
                onStartLoading();
            }
        });
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        // onFinishLoading resets the retry delay before the success JSON is built.
        onFinishLoading();
        onAdLoadStop(ad, null);
    }

    @Override
    public void onAdLoadFailed(@NonNull String adSource, @NonNull MaxError error) {
        onFailedToLoad();
        onAdLoadStop(null,error);
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        onFinishShowing(true);
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        onClickPerformed();
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        onFinishShowing(false);
    }

    /**
     * Same JSON shape as the interstitial version but with adType REWARDED. An error gives
     * isSuccess false and a Reason of the form "Code:<code>Message:<message>", and a JSONException
     * skips onLoadStop.
     */
    public void onAdLoadStop(@Nullable MaxAd ad, @Nullable MaxError error){
        JSONObject jsonObject = new JSONObject();
        try {
            if(error != null){
                jsonObject.put("isSuccess",false);
                jsonObject.put("Reason","Code:" + error.getCode() + "Message:" + error.getMessage());
            }
            if (ad != null) {
                jsonObject.put("isSuccess",true);
                jsonObject.put("adType","REWARDED");
                jsonObject.put("WaterfallName",ad.getWaterfall().getName());
                // Converts milliseconds to seconds, so 800 ms becomes 0.8.
                jsonObject.put("WaterfallLatency",ad.getWaterfall().getLatencyMillis()/1000.0);
                jsonObject.put("networkName",ad.getNetworkName());
                jsonObject.put("adUnitId",ad.getAdUnitId());
            }
            onLoadStop(jsonObject.toString());

        } catch (JSONException ignored){}
    }


    /**
     * Only stores the revenue; reporting waits for onUserRewarded. A JSONException leaves the
     * previous values in place.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        try {
            JSONObject json = new JSONObject();
            json.put("WaterfallName",ad.getWaterfall().getName());
            json.put("value",ad.getRevenue());
            json.put("currency","USD");
            json.put("countryCode",AppLovinSdk.getInstance(_activity).getConfiguration().getCountryCode());
            json.put("networkName",ad.getNetworkName());
            json.put("adUnitId",ad.getAdUnitId());
            json.put("adFormat","REWARDED");
            json.put("placement",ad.getPlacement());
            _revenueString = json.toString();
            _revenueDouble = ad.getRevenue();
        } catch (JSONException ignored) { }
    }

    /**
     * Signals the reward first, then sends the stored revenue and clears it. If no revenue callback
     * has arrived since the last reward, the script receives onRevenueFormed(null,0.0).
     */
    @Override
    public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {
        onReceiveReward();
        onAdsRevenueFormed(_revenueString, _revenueDouble);
        _revenueString = null;
        _revenueDouble = 0;
    }

    /**
     * Enabling loads at once. Disabling does not cancel a retry that is already posted.
     */
    @Override
    public void setLoadEnable(boolean enable) {
        _isLoadEnable = enable;
        if(enable){
            load();
        }
    }

    @Override
    public void show() {
        _rewardedVideo.showAd(_activity);
    }
}
