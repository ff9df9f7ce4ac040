/* Stand-in for the AppLovin SDK's initialisation configuration and its builder (the ad service is absent here). */
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

public final class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private String mediationProvider;
    private List<String> testDeviceAdvertisingIds;

    private AppLovinSdkInitializationConfiguration(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder(new AppLovinSdkInitializationConfiguration(sdkKey));
    }

    public static final class Builder {
        private final AppLovinSdkInitializationConfiguration config;

        private Builder(AppLovinSdkInitializationConfiguration config) {
            this.config = config;
        }

        public Builder setMediationProvider(String provider) {
            config.mediationProvider = provider;
            return this;
        }

        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            config.testDeviceAdvertisingIds = ids;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return config;
        }
    }
}
