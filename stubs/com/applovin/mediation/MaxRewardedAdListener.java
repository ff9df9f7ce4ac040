/* Stand-in for the AppLovin MAX rewarded ad listener (the ad service is absent here). */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
