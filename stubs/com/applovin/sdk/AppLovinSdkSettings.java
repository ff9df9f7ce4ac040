/* Stand-in for the AppLovin SDK's settings (the ad service is absent here, so no consent flow is shown and
   its settings change nothing). */
package com.applovin.sdk;

import android.net.Uri;

public final class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsFlow = new TermsAndPrivacyPolicyFlowSettings();

    AppLovinSdkSettings() {}

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlow;
    }

    public static final class TermsAndPrivacyPolicyFlowSettings {
        public void setEnabled(boolean enabled) {}

        public void setPrivacyPolicyUri(Uri uri) {}

        public void setTermsOfServiceUri(Uri uri) {}
    }
}
