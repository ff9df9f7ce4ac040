/* Stand-in for an AppLovin MAX ad (the ad service is absent here): plain holder; nothing is paid, so revenue is 0. */
package com.applovin.mediation;

public final class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final Waterfall waterfall;

    public MaxAd(String adUnitId, String networkName, String waterfallName, long latencyMillis) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.waterfall = new Waterfall(waterfallName, latencyMillis);
    }

    public Waterfall getWaterfall() {
        return waterfall;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }

    // No placement is given to showAd here.
    public String getPlacement() {
        return null;
    }

    public static final class Waterfall {
        private final String name;
        private final long latencyMillis;

        Waterfall(String name, long latencyMillis) {
            this.name = name;
            this.latencyMillis = latencyMillis;
        }

        public String getName() {
            return name;
        }

        public long getLatencyMillis() {
            return latencyMillis;
        }
    }
}
