/*
 * Sends ad-revenue and verified-purchase data to the Adjust SDK through a lazily created
 * singleton, with static wrappers that forward to shared(). init must run first: it loads the
 * activity's preferences and starts the SDK. The sandbox or production environment is chosen from
 * a flag kept in those preferences.
 */
package com.game.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.zentetec.empire.business.tycoon.casual.strategy.game.lifestyle.simulation.rich.businessman.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustReporter implements IPurchaseReporter, IRevenueReporter, IStatisticReporter {
    private static AdjustReporter instance;

    private SharedPreferences sharedPref;

    private AdjustReporter() {
    }

    /**
     * Forwards to logEvent, which has an empty body here.
     */
    public static void LogEvent(String logEvent, String parameters) {
        AdjustReporter.shared().logEvent(logEvent, parameters);
    }

    public static AdjustReporter shared() {
        if (instance == null) {
            instance = new AdjustReporter();
        }

        return instance;
    }

    public static void ReportRevenue(String impressionData, float revenue) {
        AdjustReporter.shared().reportRevenue(impressionData, revenue);
    }

    public static void ReportPurchaseVerified(String transactionId, float amountDollars, String currencyCode, String productId) {
        AdjustReporter.shared().reportPurchaseVerified(transactionId, amountDollars, currencyCode, productId);
    }


    /**
     * Both sandbox wrappers read or write sharedPref, so they need init to have run first, or
     * sharedPref is still null.
     */
    public static boolean GetSandbox() {
        return AdjustReporter.shared().getSandbox();
    }

    public static void SetSandbox(boolean sandbox) {
        AdjustReporter.shared().setSandbox(sandbox);
    }

    public void init(Activity activity) {
        sharedPref = activity.getPreferences(Context.MODE_PRIVATE);

        final String appToken = activity.getString(R.string.AdjustSdkKey);
        // The environment is read only here, so a setSandbox call takes effect the next time init
        // runs. The flag defaults to false, which means production.
        String environment = getSandbox() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(activity, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);

        Adjust.initSdk(config);
    }

    @Override
    public void logEvent(String logEvent, String parameters) {
    }

    @Override
    public void reportRevenue(String impressionData, float revenue) {
        try {
            // impressionData is parsed as a JSON object. get throws JSONException for any missing
            // key, and the handler logs it, so nothing is tracked unless currency, adUnitId,
            // networkName and adFormat are all present.
            JSONObject impression = new JSONObject(impressionData);
            AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");

            // The float revenue is widened to double for the SDK call, with the currency.
            double revenueDollars = revenue;
            adRevenue.setRevenue(revenueDollars, impression.get("currency").toString());

            adRevenue.setAdRevenueNetwork(impression.get("networkName").toString());
            adRevenue.setAdRevenueUnit(impression.get("adUnitId").toString());
            adRevenue.setAdRevenuePlacement(impression.get("adFormat").toString());

            Adjust.trackAdRevenue(adRevenue);
        } catch (JSONException e){
            Log.e("AdjustReporter", e.toString());
        }
    }

    @Override
    public void reportPurchaseVerified(String transactionId, double amountDollars, String currencyCode, String productId) {
        AdjustEvent event = new AdjustEvent("h1go6v");
        event.setRevenue(amountDollars, currencyCode);
        event.setProductId(productId);
        // The transaction ID is sent as the event's purchase token.
        event.setPurchaseToken(transactionId);
        Adjust.trackEvent(event);
    }

    public boolean getSandbox() {
        // Uses the key "AdjustConfigEnvironment"; setSandbox writes it with apply(), which saves
        // to disk asynchronously.
        return sharedPref.getBoolean("AdjustConfigEnvironment", false);
    }

    public void setSandbox(boolean sandbox) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("AdjustConfigEnvironment", sandbox);
        editor.apply();
    }
}
