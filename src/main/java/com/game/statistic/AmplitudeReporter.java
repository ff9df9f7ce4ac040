/*
 * Sends events, user properties and verified purchases to an analytics client through a lazily
 * created singleton whose static wrappers forward to shared(). init must run before any report,
 * because it creates _client from the key in string resources. Event parameters and properties
 * arrive as JSON strings and are flattened into maps whose values are all strings.
 */
package com.game.statistic;

import events.TrackedEvent;

import android.app.Activity;
import android.util.Log;

import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsClient;
import analytics.ClientConfiguration;

public class AmplitudeReporter implements IPurchaseReporter, IStatisticReporter, IPropertyReporter {
    private static AmplitudeReporter instance;

    private AnalyticsClient _client;

    private AmplitudeReporter() {
    }

    public static AmplitudeReporter shared() {
        if (instance == null) {
            instance = new AmplitudeReporter();
        }

        return instance;
    }

    public static void LogEvent(String logEvent, String parameters) {
        AmplitudeReporter.shared().logEvent(logEvent, parameters);
    }

    /**
     * Convert never throws, so malformed JSON sends an empty or partial property map rather than
     * failing.
     */
    public static void ReportProperty(String parameters) {
        Map<String, Object> mapParams = Convert(parameters);
        AmplitudeReporter.shared().reportProperty(mapParams);
    }

    public static void ReportPurchaseVerified(String transactionId, float amountDollars, String currencyCode, String productId) {
        AmplitudeReporter.shared().reportPurchaseVerified(transactionId, amountDollars, currencyCode, productId);
    }

    /**
     * Every value is read with getString, so numbers and booleans become text: {"level":3} gives
     * "level" → "3". A parse failure is swallowed and the entries collected so far are returned.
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

    /**
     * Same conversion as Convert, but it throws JSONException so that logEvent can skip the event.
     */
    private static Map<String, Object> jsonToMap(String jsonStr) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        JSONObject jsonObject = new JSONObject(jsonStr);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.getString(key);
            retMap.put(key, value);
        }

        return retMap;
    }

    public void init(Activity activity) {
        ClientConfiguration configuration = new ClientConfiguration(activity.getString(R.string.AmplitudeKey), activity.getApplicationContext());
        // Queued events are flushed every 30000 ms or once 30 are queued.
        configuration.setFlushIntervalMillis(30 * 1000);
        configuration.setFlushQueueSize(30);

        _client = new AnalyticsClient(configuration);
    }

    @Override
    public void logEvent(String event, String data) {
        try {
            // With invalid JSON the exception is logged and the event is not tracked at all.
            Map<String, Object> params = jsonToMap(data);
            _client.track(event, params);
        } catch (JSONException e) {
            Log.e("AFError", e.toString());
        }
    }

    @Override
    public void reportPurchaseVerified(String transactionId, double amountDollars, String currencyCode, String productId) {
        // Each verified purchase is reported as one unit priced at amountDollars; only the product
        // ID and price go into the revenue event.
        TrackedEvent revenueEvent = new revenue.RevenueEvent();
        revenueEvent.setProductId(productId);
        revenueEvent.setPrice(amountDollars);
        revenueEvent.setQuantity(1);

        _client.logRevenue(revenueEvent);
    }

    /**
     * Returns the client's device ID and needs init to have run first.
     */
    public String GetAmplitudeDeviceId() {
        return _client.getDeviceId();
    }

    @Override
    public void reportProperty(Map<String, Object> propertyMap) {
        _client.setUserProperties(propertyMap);
    }
}
