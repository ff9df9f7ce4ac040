/*
 * Stand-in for the Cocos engine's script bridge (no script engine runs here): each script line
 * handed to evalString is written to the log under the tag "evalString".
 */
package com.cocos.lib;

import android.util.Log;

public final class CocosJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
