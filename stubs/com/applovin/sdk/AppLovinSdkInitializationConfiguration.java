/* Stand-in for the AppLovin SDK's initialisation configuration and its builder (the ad service is absent here,
   so the key, mediation provider and test devices change nothing). */
package com.applovin.sdk;

import android.content.Context;

import java.util.List;

public final class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {}

    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {}

        public Builder setMediationProvider(String provider) {
            return this;
        }

        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
