/* Stand-in for the AppLovin SDK's privacy settings (the ad service is absent here, so consent changes nothing). */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent, Context context) {}
}
