/* Stand-in for Facebook's AppEventsLogger (its server is absent here): logs events, purchases and the user id under "AppEventsLogger"
   (text values in quotes). */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeMap;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    // Takes the user id (the caller passes the Firebase installation id).
    public static void e(String userId) {
        Log.i(TAG, "userId " + userId);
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

    public void logPurchase(BigDecimal amount, Currency currency) {
        Log.i(TAG, "purchase " + amount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
