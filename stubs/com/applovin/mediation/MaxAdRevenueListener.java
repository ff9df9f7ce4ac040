/* Stand-in for the AppLovin MAX revenue listener (the ad service is absent here). */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
