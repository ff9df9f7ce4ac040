package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import ads.AdLoadOptions;
import ads.PlacementInfo;
import signals.SignalListener;

/** Interface of a SCAR ad adapter. */
public interface f_2 {

  /** Initializes the given placements. */
  void b(Context context, List placementInfos, SignalListener signalListener);

  /** Passes the user consent state. */
  void c(Context context, boolean isUserConsent, SignalListener signalListener);

  /** Loads an ad for the placement. */
  void d(Context context, PlacementInfo placementInfo, i_2 loadListener);

  /** Loads an ad of the given size into the layout. */
  void g(
      Context context,
      RelativeLayout relativeLayout,
      PlacementInfo placementInfo,
      int width,
      int height,
      g_2 loadListener);

  /** Loads an ad for the placement. */
  void f(Context context, PlacementInfo placementInfo, h loadListener);

  /** Requests an ad load with the given options. */
  void a(
      Context context, String placementId, AdLoadOptions adLoadOptions, SignalListener signalListener);

  /**
   * Shows the ad loaded for the placement.
   *
   * @param activity The activity used to show the ad.
   * @param adUnitId The ad unit ID, reported when no ad is found.
   * @param placementId The placement ID of the loaded ad.
   */
  void e(Activity activity, String adUnitId, String placementId);
}
