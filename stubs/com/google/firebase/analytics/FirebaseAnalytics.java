/* Stand-in for Firebase Analytics (its server is absent here): logs each event and user setting under "FirebaseAnalytics"
   (text values in quotes). */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

/**
 * Every call here only writes a line to Logcat under the FirebaseAnalytics tag; the real Firebase
 * Analytics instead records events, the user id and user properties for Google Analytics and
 * uploads them.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Param {
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }

    public static final class Event {
        public static final String AD_IMPRESSION = "ad_impression";
        public static final String PURCHASE = "purchase";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> map = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                map.put(key, value instanceof String ? "\"" + value + "\"" : value);
            }
        }
        Log.i(TAG, "event " + name + " " + map);
    }

    public void setUserId(String id) {
        Log.i(TAG, "userId " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }
}
