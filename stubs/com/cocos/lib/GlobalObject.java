/*
 * Stand-in for the Cocos engine's GlobalObject (no engine runs here): holds the current activity,
 * which the start hands in.
 */
package com.cocos.lib;

import android.app.Activity;

public final class GlobalObject {
    private static Activity activity;

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getActivity() {
        return activity;
    }
}
