/*
 * Holds one AmplitudeReporter and starts several analytics reporters with an activity. init() must
 * run before GetUID() or InitAfterAdsInit(), since both read the reporter field that init() sets.
 */
package com.cocos.game;

import android.app.Activity;

import com.game.statistic.AdjustReporter;
import com.game.statistic.AmplitudeReporter;
import com.game.statistic.FBReporter;
import com.game.statistic.FirebaseReporter;

public final class StatisticSDK {

    /**
     * The holder class is loaded, and the instance built, only on the first shared() call.
     */
    private static abstract class SharedHolder {
        private final static StatisticSDK instance = new StatisticSDK();
    }

    private AmplitudeReporter _amplitude;

    private StatisticSDK() {
    }

    public static StatisticSDK shared() {
        return SharedHolder.instance;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public String GetUID() {
        return _amplitude.GetAmplitudeDeviceId();
    }

    public void init() {
        _amplitude = AmplitudeReporter.shared();
    }

    /**
     * Starts the reporters in a fixed order, with Amplitude first.
     */
    public void InitAfterAdsInit(Activity activity) {
        _amplitude.init(activity);
        FBReporter.shared().init(activity);
        FirebaseReporter.shared().init(activity);
        AdjustReporter.shared().init(activity);
    }

}
