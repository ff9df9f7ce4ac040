/*
 * Forwards events, verified purchases, ad impressions and user properties to Firebase Analytics
 * through a lazily created singleton with static forwarding wrappers. init must run first, because
 * it obtains the FirebaseAnalytics instance, and it also sets the user ID once the installation ID
 * arrives. JSON parameters are turned into typed Bundles for events and into strings for user
 * properties.
 */
package com.game.statistic;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseReporter implements IPurchaseReporter, IRevenueReporter, IStatisticReporter, IPropertyReporter {
    private static FirebaseReporter instance;

    private FirebaseAnalytics _analytics;

    private FirebaseReporter() {
    }

    public static void LogEvent(String logEvent, String parameters) {
        FirebaseReporter.shared().logEvent(logEvent, parameters);
    }

    public static void ReportPurchaseVerified(String transactionId, float amountDollars, String currencyCode, String productId) {
        FirebaseReporter.shared().reportPurchaseVerified(transactionId, amountDollars, currencyCode, productId);
    }

    public static void ReportRevenue(String impressionData, float revenue) {
        FirebaseReporter.shared().reportRevenue(impressionData, revenue);
    }

    public static void ReportProperty(String parameters) {
        // Convert swallows parse errors, so invalid JSON sets no properties.
        Map<String, Object> mapParams = Convert(parameters);
        FirebaseReporter.shared().reportProperty(mapParams);
    }

    /**
     * Every value is read as a string, so {"vip":true} gives "vip" → "true", and a parse failure
     * returns whatever was collected before it.
     */
    private static Map<String, Object> Convert(String jsonStr) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {}

        return result;
    }

    public static FirebaseReporter shared() {
        if (instance == null) {
            instance = new FirebaseReporter();
        }

        return instance;
    }
    
    public void init(Activity activity) {
        _analytics = FirebaseAnalytics.getInstance(activity);

        // The user ID is set asynchronously, so events logged before the lookup completes carry no
        // user ID, and a failed lookup sets none.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                _analytics.setUserId(task.getResult().toString());
            }
        });
    }

    @Override
    public void logEvent(String logEvent, String parameters) {
        // Stays null when parsing fails, and the event is then logged without parameters.
        Bundle bundle = null;
        try {
            JSONObject jsonObject = new JSONObject(parameters);

            bundle = new Bundle();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);

                // Exact-class checks keep ints, longs, doubles and booleans typed in the Bundle;
                // strings, nested objects, arrays and JSON null are stored as their toString text.
                if (value.getClass() == Integer.class) {
                    bundle.putInt(key, (Integer)value);
                } else if (value.getClass() == Byte.class) {
                    bundle.putByte(key, (Byte)value);
                } else if (value.getClass() == Long.class) {
                    bundle.putLong(key, (Long)value);
                } else if (value.getClass() == Double.class) {
                    bundle.putDouble(key, (Double)value);
                } else if (value.getClass() == Float.class) {
                    bundle.putFloat(key, (Float)value);
                } else if (value.getClass() == Boolean.class) {
                    bundle.putBoolean(key, (Boolean)value);
                } else {
                    bundle.putString(key, value.toString());
                }
            }
        } catch (JSONException e) {}

        _analytics.logEvent(logEvent, bundle);

    }

    @Override
    public void reportPurchaseVerified(String transactionId, double amountDollars, String currencyCode, String productId) {
        // Logged as Firebase's standard purchase event, with the currency code and amount under
        // the standard parameter keys and the product ID under "product_id".
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amountDollars);
        _analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    @Override
    public void reportRevenue(String impressionData, float revenue) {
        try {
            // impressionData is a JSON object describing the impression, and parsing fails only
            // when the text is not valid JSON.
            JSONObject impression = new JSONObject(impressionData);

            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "Applovin");
            // optString returns an empty string for a missing key, so unlike the Adjust reporter a
            // partial payload is still logged, with blanks in those fields.
            bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, impression.optString("networkName"));
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, impression.optString("adFormat"));
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, impression.optString("adUnitId"));
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
            // Currency is fixed to USD and the platform to "Applovin" whatever the payload holds.
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            _analytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
        } catch (JSONException e) {}
    }

    @Override
    public void reportProperty(Map<String, Object> propertyMap) {
        for (Map.Entry<String, Object> entry: propertyMap.entrySet()) {
            // Each value is sent as its toString text, one setUserProperty call per map entry.
            _analytics.setUserProperty(entry.getKey(), entry.getValue().toString());
        }
    }
}
