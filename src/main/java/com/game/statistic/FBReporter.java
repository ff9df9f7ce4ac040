/*
 * Sends custom events and purchases to the Facebook App Events logger through a lazily created
 * singleton with static forwarding wrappers. init must run first, because it creates the logger.
 * Event parameters arrive as a JSON string and are converted into a Bundle that keeps the JSON
 * value types where possible.
 */
package com.game.statistic;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.installations.FirebaseInstallations;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FBReporter implements IStatisticReporter, IPurchaseReporter {
    private static FBReporter instance;

    private AppEventsLogger _logger;

    private FBReporter() {
    }

    public static FBReporter shared() {
        if (instance == null) {
            instance = new FBReporter();
        }

        return instance;
    }

    public static void LogEvent(String logEvent, String parameters) {
        FBReporter.shared().logEvent(logEvent, parameters);
    }

    public static void ReportPurchaseVerified(String transactionId, float amountDollars, String currencyCode, String productId) {
        FBReporter.shared().reportPurchaseVerified(transactionId, amountDollars, currencyCode, productId);
    }

    public void init(Activity activity) {
        _logger = AppEventsLogger.newLogger(activity);

        // The listener is tied to the activity and runs when the Firebase installation ID lookup
        // completes; a failed lookup sets no user ID.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                AppEventsLogger.e(task.getResult().toString());
            }
        });
    }

    @Override
    public void logEvent(String logEvent, String parameters) {
        // Stays null if the JSON cannot be parsed, and then the event is logged with no
        // parameters.
        Bundle bundle = null;
        try {
            JSONObject jsonObject = new JSONObject(parameters);

            bundle = new Bundle();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);

                // Compares exact classes to pick the matching typed put. Example:
                // {"level":3,"mode":"hard"} gives putInt("level", 3) and putString("mode",
                // "hard"), while nested objects, arrays and JSON null fall through to toString.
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

        _logger.logEvent(logEvent, bundle);
    }

    @Override
    public void reportPurchaseVerified(String transactionId, double amountDollars, String currencyCode, String productId) {
        // new BigDecimal(double) keeps the exact binary value of the widened amount, not a rounded
        // decimal.
        BigDecimal amount = new BigDecimal(amountDollars);

        // Locale.US resolves to the USD currency, so every purchase is logged in USD.
        Currency currency = Currency.getInstance(Locale.US);
        _logger.logPurchase(amount, currency);
    }
}
