/* Stand-in for Firebase Crashlytics (its server is absent here): logs each recorded exception under "Crashlytics". */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable t) {
        Log.e("Crashlytics", "non-fatal " + t, t);
    }
}
