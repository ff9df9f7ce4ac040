/* Stand-in for the Adjust SDK (its server is absent here): logs the start, events and ad revenue under "Adjust". */
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    public static void initSdk(AdjustConfig c) {
        Log.i(TAG, "init token=" + c.appToken + " environment=" + c.environment + " logLevel=" + c.logLevel);
    }

    public static void trackAdRevenue(AdjustAdRevenue r) {
        Log.i(TAG, "adRevenue source=" + r.source + " revenue=" + r.revenue + " currency=" + r.currency
                + " network=" + r.network + " unit=" + r.unit + " placement=" + r.placement);
    }

    public static void trackEvent(AdjustEvent e) {
        Log.i(TAG, "event token=" + e.token + " revenue=" + e.revenue + " currency=" + e.currency
                + " productId=" + e.productId + " purchaseToken=" + e.purchaseToken);
    }
}
