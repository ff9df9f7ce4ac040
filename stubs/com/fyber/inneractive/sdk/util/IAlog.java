/* Stand-in for part of the Fyber ad SDK (absent here): its logger, which writes to android.util.Log. */
package com.fyber.inneractive.sdk.util;

import android.util.Log;

public class IAlog {
    private static final String TAG = "IAlog";

    /** A prefix naming the object's class. */
    public static String a(Object o) {
        return o.getClass().getSimpleName() + ": ";
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
