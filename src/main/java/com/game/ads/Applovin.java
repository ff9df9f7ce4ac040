/*
 * Sets up the AppLovin SDK with user consent, a terms and privacy flow and MAX mediation. The
 * interstitial and rewarded wrappers are created only inside the initialisation callback, so
 * Interstitial() and Video() return null until it runs. checkInit lets the JavaScript side poll
 * for readiness. If it finds the SDK not ready it sets a flag, and the callback then calls
 * AndroidAds.onAdsInit() once the wrappers exist.
 */
package com.game.ads;

import android.app.Activity;
import android.net.Uri;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.cocos.game.AdsSDK;
import com.game.utils.JsReflectExecutor;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import java.util.Collections;

public class Applovin {

    /**
     * Static, so it is shared by every instance; checkInit sets it when it finds the SDK
     * uninitialised.
     */
    static boolean _isNeedCallback;
    Interstitial _interstitial;
    RewardedVideo _video;
    Activity _activity;

    public Applovin(final Activity activity, final AdsSDK.AdsSDKInitListener listener) {
        _activity = activity;
        _isNeedCallback = false;
        String sdkKey = activity.getString(R.string.AppLovinSdkKey);
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder( sdkKey, activity )
                .setMediationProvider( "max" )
                .setTestDeviceAdvertisingIds( Collections.singletonList( "00000000-0000-0000-0000-000000000000" ) )
                .build();
        // Consent is set to true, and the terms and privacy flow gets its URLs from string
        // resources, all before initialize is called.
        AppLovinPrivacySettings.setHasUserConsent(true,activity);
        AppLovinSdk.getInstance(activity).getSettings().getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
        AppLovinSdk.getInstance(activity).getSettings().getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(activity.getString(R.string.PrivacyPolicyUrl)));
        AppLovinSdk.getInstance(activity).getSettings().getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse(activity.getString(R.string.TermsOfUseUrl)));
        AppLovinSdk.getInstance(activity).initialize(initConfig, appLovinSdkConfiguration -> {

            // Both wrappers get a 30 second base cooldown, so the first failed load retries after
            // 40 seconds.
            _interstitial = new AppLovinInterstitial(
                    new JsReflectExecutor(),
                    activity,
                    activity.getString(R.string.AppLovinInterstitialIdentifier),
                    30
            );

            _video = new AppLovinRewardedVideo(
                    new JsReflectExecutor(),
                    activity,
                    activity.getString(R.string.AppLovinRewardedVideoIdentifier),
                    30
            );
            // The listener runs after both wrappers exist, so it sees non-null values from
            // Interstitial() and Video().
            listener.onInitComplete();
            if(_isNeedCallback){
                new JsReflectExecutor().evalString("AndroidAds.onAdsInit()");
            }
        } );
    }

    public Interstitial Interstitial() {
        return _interstitial;
    }

    public void ShowMediationDebugger() {
        AppLovinSdk.getInstance(_activity).showMediationDebugger();
    }

    public RewardedVideo Video() {
        return _video;
    }

    /**
     * Has a side effect: returning false also arms the onAdsInit call in the initialisation
     * callback.
     */
    public boolean checkInit() {
        if(!AppLovinSdk.getInstance(_activity).isInitialized()){
            _isNeedCallback = true;
        }
        return AppLovinSdk.getInstance(_activity).isInitialized();
    }
}
