/*
 * Keeps loaded ads in a concurrent map keyed by placement ID. When asked to show one, it looks the
 * ad up, records it as the current ad and hands the show call to l_2.a. A missing entry becomes a
 * NO_AD_ERROR sent to the error handler instead.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.AdLoadOptions;
import ads.LoadedAd;
import signals.AdapterDelegate;
import signals.SignalListener;

/** Base SCAR adapter that passes signal calls to a delegate and shows the loaded ads. */
public abstract class k_2 implements f_2 {
  /** The loaded ads, keyed by placement ID. */
  protected Map<String, LoadedAd> b = new ConcurrentHashMap<>();

  /** The ad last picked for showing. */
  protected LoadedAd c;

  /** Handler for the adapter errors. */
  protected d_2 d;

  /** Delegate for the signal calls. */
  protected AdapterDelegate a;

  /**
   * Creates the adapter.
   *
   * @param errorHandler The handler for the adapter errors.
   */
  public k_2(d_2 errorHandler) {
    this.d = errorHandler;
  }

  @Override
  public void a(
      Context context, String gameId, AdLoadOptions adLoadOptions, SignalListener signalListener) {
    // Field a is not assigned in this class, so it must hold a delegate before a, b or c is
    // called, or these calls throw NullPointerException.
    a.loadAd(context, gameId, adLoadOptions, signalListener);
  }

  @Override
  public void b(Context context, List placementInfos, SignalListener signalListener) {
    a.initialize(context, placementInfos, signalListener);
  }

  @Override
  public void c(Context context, boolean isUserConsent, SignalListener signalListener) {
    a.setUserConsent(context, isUserConsent, signalListener);
  }

  /**
   * Shows the ad loaded for the placement on the UI thread, or reports a missing ad to the error
   * handler.
   */
  @Override
  public void e(final Activity activity, String adUnitId, String placementId) {
    // A null placementId throws NullPointerException here, since ConcurrentHashMap rejects null
    // keys.
    final LoadedAd currentAd = b.get(placementId);

    if (currentAd == null) {
      d.handleError(
          b_2.f(
              placementId, adUnitId, "Could not find ad for placement '" + placementId + "'."));
    } else {
      this.c = currentAd;
      l_2.a(
          new Runnable() {
            @Override
            public void run() {
              currentAd.show(activity);
            }
          });
    }
  }
}
