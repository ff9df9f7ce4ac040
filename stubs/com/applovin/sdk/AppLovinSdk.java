/* Stand-in for the AppLovin SDK's entry point (the ad service is absent here): one per app; initialize
   marks it initialised and calls back on the main looper with the device's country code. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkConfiguration configuration;
    private final Context app;

    private AppLovinSdk(Context app) {
        this.app = app;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        // Initialised when the callback runs, as with an SDK that starts asynchronously.
        new Handler(Looper.getMainLooper()).post(() -> {
            configuration = new AppLovinSdkConfiguration(Locale.getDefault().getCountry());
            listener.onSdkInitialized(configuration);
        });
    }

    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "Mediation debugger: no ad networks in this build");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
