/* Stand-in for part of the Unity SCAR adapter (absent here): its main-thread runner. */
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class l_2 {
  /** Runs r now when on the main thread, else posts it to the main looper. */
  public static void a(Runnable r) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      r.run();
    } else {
      new Handler(Looper.getMainLooper()).post(r);
    }
  }
}
