/* Stand-in for the AppLovin SDK's privacy settings (the ad service is absent here): keeps the consent flag. */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
