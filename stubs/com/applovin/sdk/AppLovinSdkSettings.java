/* Stand-in for the AppLovin SDK's settings (the ad service is absent here): keeps the terms and privacy flow values. */
package com.applovin.sdk;

import android.net.Uri;

public final class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsFlow = new TermsAndPrivacyPolicyFlowSettings();

    AppLovinSdkSettings() {}

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlow;
    }

    public static final class TermsAndPrivacyPolicyFlowSettings {
        private boolean enabled;
        private Uri privacyPolicyUri;
        private Uri termsOfServiceUri;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPrivacyPolicyUri(Uri uri) {
            privacyPolicyUri = uri;
        }

        public void setTermsOfServiceUri(Uri uri) {
            termsOfServiceUri = uri;
        }
    }
}
