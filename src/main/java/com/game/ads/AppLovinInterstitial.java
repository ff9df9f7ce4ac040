/*
 * Adapts a MAX interstitial ad to the Interstitial base, mapping SDK callbacks onto base hooks
 * that notify the JavaScript side and drive reloading. Loading starts only after
 * setLoadEnable(true). From then on, every finished show and every failed load calls load() again,
 * either directly or after the base class's growing delay. Each load outcome is also turned into a
 * JSON string for onLoadStop, and each paid impression is reported at once through
 * onAdsRevenueFormed.
 */
package com.game.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.game.utils.IJavaToJS;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinInterstitial extends Interstitial implements MaxAdListener, MaxAdRevenueListener {

    /**
     * Gates loadAd in load(). It stays false until setLoadEnable(true), so creating the object
     * never requests an ad.
     */
    private boolean _isLoadEnable;
    private static boolean _isFirstLoad;
    private final AppLovinSdk _appLovinSDK;
    private final MaxInterstitialAd _interstitial;
    private final Activity _activity;

    public AppLovinInterstitial(
            final IJavaToJS handler,
            final Activity activity,
            final String adUnitId,
            final double cooldown
    ) {
        super(handler, cooldown);

        _isLoadEnable = false;
        _isFirstLoad = true;

        _activity = activity;
        _appLovinSDK = AppLovinSdk.getInstance(_activity);
        _interstitial = new MaxInterstitialAd(adUnitId,_activity);
        // Both listeners are this object, so every SDK event returns through the methods below.
        _interstitial.setListener(this);
        _interstitial.setRevenueListener(this);
    }

    @Override
    public boolean isAvailable() {
        return _interstitial.isReady();
    }

    @Override
    protected void load() {
        // Running on the UI thread also gives the base class's new Handler() in onFailedToLoad a
        // Looper. While the SDK is uninitialised, a retry is scheduled whatever the enable flag
        // says, so retries continue until initialisation. After that, a disabled flag makes the
        // call do nothing and ends the cycle.
        _activity.runOnUiThread(() -> {
            if(!_appLovinSDK.isInitialized()){
                onFailedToLoad();
                return;
            }

            if(_isLoadEnable){
                _interstitial.loadAd();
                onStartLoading();
            }
        });
    }

    @Override
    public void onAdClicked(@NonNull MaxAd ad) {
        onClickPerformed();
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        onFinishShowing(false);
    }

    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        onFinishShowing(true);
    }

    @Override
    public void onAdLoadFailed(@NonNull String adSource, @NonNull MaxError error) {
        // The retry is scheduled before the failure is reported to JavaScript.
        onFailedToLoad();
        onAdLoadStop(null,error);
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd ad) {}

    /**
     * Builds the load-outcome JSON. An error sets isSuccess false and a Reason such as
     * "Code:5Message:timeout", with no separator between the parts. An ad sets isSuccess true and
     * adds waterfall and network details. A JSONException skips onLoadStop entirely.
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
                jsonObject.put("adType","INTERSTITIAL");
                jsonObject.put("WaterfallName",ad.getWaterfall().getName());
                // Converts latency from milliseconds to seconds, so 1250 ms becomes 1.25.
                jsonObject.put("WaterfallLatency",ad.getWaterfall().getLatencyMillis()/1000.0);
                jsonObject.put("networkName",ad.getNetworkName());
                jsonObject.put("adUnitId",ad.getAdUnitId());
            }
            onLoadStop(jsonObject.toString());

        } catch (JSONException ignored){}
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd ad) {
        onFinishLoading();
        onAdLoadStop(ad, null);
    }

    /**
     * Reports revenue as soon as each impression is paid. The currency is always sent as USD, and
     * the country code comes from the SDK configuration. If the JSON cannot be built, nothing is
     * reported.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        try {
            JSONObject revenueJSONObject = new JSONObject();
            revenueJSONObject.put("WaterfallName",ad.getWaterfall().getName());
            revenueJSONObject.put("value",ad.getRevenue());
            revenueJSONObject.put("currency","USD");
            revenueJSONObject.put("countryCode",AppLovinSdk.getInstance(_activity).getConfiguration().getCountryCode());
            revenueJSONObject.put("networkName",ad.getNetworkName());
            revenueJSONObject.put("adUnitId",ad.getAdUnitId());
            revenueJSONObject.put("adFormat","INTERSTITIAL");
            revenueJSONObject.put("placement",ad.getPlacement());
            onAdsRevenueFormed(revenueJSONObject.toString(),ad.getRevenue());
        } catch (JSONException ignored ) {}
    }

    /**
     * Enabling starts a load at once. Disabling only stops future loadAd calls; it does not cancel
     * a retry that is already posted.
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
        _interstitial.showAd(_activity);
    }
}
