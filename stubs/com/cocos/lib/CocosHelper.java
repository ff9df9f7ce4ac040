/*
 * Stand-in for the Cocos engine's CocosHelper (no engine runs here): the game thread is the main
 * looper, and the activity is the one GlobalObject holds.
 */
package com.cocos.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void finishActivity() {
        GlobalObject.getActivity().finish();
    }

    public static void openURL(String url) {
        GlobalObject.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
