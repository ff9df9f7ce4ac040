/*
 * The app's start. It hands itself to the engine and SDKWrapper, initialises WorkManager for the
 * notifications, then brings the SDKs up in the order their comments require: Crashlytics and
 * the statistics holder first, then the store, then the ads, whose init callback starts the
 * analytics reporters.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.cocos.lib.GlobalObject;
import com.cocos.service.SDKWrapper;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
        SDKWrapper.shared().init(this);
        WorkManager.initialize(getApplicationContext(), new Configuration.Builder().build());

        CrashlyticSDK.shared().init(this);
        StatisticSDK.shared().init();
        StoreSDK.shared().init(this);
        AdsSDK.shared().init(this, () -> StatisticSDK.shared().InitAfterAdsInit(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticSDK.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticSDK.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        StatisticSDK.shared().onDestroy();
        super.onDestroy();
    }
}
