/*
 * Forwards script error messages to Firebase Crashlytics, wrapping each message in a
 * RuntimeException so it is recorded as a non-fatal report.
 */
package com.cocos.game;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticSDK {

    private static CrashlyticSDK instance;


    /**
     * Uses the singleton field directly, so shared() must have run before the first call.
     */
    public static void errorHandle(String error) {
        instance.reportCustomTSCrash(error);
    }



    private CrashlyticSDK() {
    }

    private void reportCustomTSCrash(final String msg) {
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException(msg));
    }

    public void init(Activity activity) {
    }

    public static CrashlyticSDK shared() {
        if (instance == null) {
            instance = new CrashlyticSDK();
        }
        return instance;
    }


}
