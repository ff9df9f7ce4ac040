/*
 * Keeps the activity that the start hands in, for the helpers that need it (FileUtils).
 */
package com.cocos.service;

import android.app.Activity;

public final class SDKWrapper {

    private static SDKWrapper instance;

    private Activity _activity;

    public static SDKWrapper shared() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    private SDKWrapper() {
    }

    public void init(Activity activity) {
        _activity = activity;
    }

    public Activity getActivity() {
        return _activity;
    }
}
