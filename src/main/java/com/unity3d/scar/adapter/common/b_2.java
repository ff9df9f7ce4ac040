/*
 * Builds GMA-domain error objects for the ad adapter. The static factories a to f each choose one
 * c_2 code and bundle the message with the placement and ad unit IDs when they have them. Callers
 * pick a factory by failure kind and pass the result on, as k_2 does with f when no ad is stored
 * for a placement.
 */
package com.unity3d.scar.adapter.common;

import ads.PlacementInfo;

/** An error that happened in the SCAR adapter flow. */
public class b_2 extends m {

  /**
   * Creates the error without a message format.
   *
   * @param errorCode The error code.
   * @param formatArgs The format args of the message.
   */
  public b_2(c_2 errorCode, Object... formatArgs) {
    // The format is passed as null, so only the code and the args reach the superclass.
    super(errorCode, null, formatArgs);
  }

  /**
   * Creates the error.
   *
   * @param errorCode The error code.
   * @param format The message of the error.
   * @param formatArgs The format args of the message.
   */
  public b_2(c_2 errorCode, String format, Object... formatArgs) {
    super(errorCode, format, formatArgs);
  }

  /** @return The error code domain, GMA. */
  @Override
  public String getDomain() {
    return "GMA";
  }

  /**
   * Creates the error for showing an ad that is not loaded.
   *
   * @param placementInfo The placement info of the ad.
   * @return The ad error object of the error.
   */
  public static b_2 a(PlacementInfo placementInfo) {
    // The message is formatted here, so placement ID "rewarded" gives "Cannot show ad that is not
    // loaded for placement rewarded". A null placementInfo throws NullPointerException on this
    // line.
    String errorMessage =
        String.format(
            "Cannot show ad that is not loaded for placement %s", placementInfo.getPlacementId());
    // The args follow the same order as in c, d and f: placement ID, ad unit ID, then the message.
    return new b_2(
        c_2.AD_NOT_LOADED_ERROR,
        errorMessage,
        placementInfo.getPlacementId(),
        placementInfo.getAdUnitId(),
        errorMessage);
  }

  /**
   * Creates the error for an unsupported SCAR format.
   *
   * @param message The message of the error.
   * @return The ad error object of the error.
   */
  public static b_2 b(String message) {
    return new b_2(c_2.SCAR_UNSUPPORTED, message);
  }

  /**
   * Creates an internal loading error.
   *
   * @param placementInfo The placement information about the ad being loaded.
   * @param message The message of the error.
   * @return The ad error object of the error.
   */
  public static b_2 c(PlacementInfo placementInfo, String message) {
    return new b_2(
        c_2.INTERNAL_LOAD_ERROR,
        message,
        placementInfo.getPlacementId(),
        placementInfo.getAdUnitId(),
        message);
  }

  /**
   * Creates an internal showing error.
   *
   * @param placementInfo The placement information about the ad being shown.
   * @param message The message of the error.
   * @return The ad error object of the error.
   */
  public static b_2 d(PlacementInfo placementInfo, String message) {
    return new b_2(
        c_2.INTERNAL_SHOW_ERROR,
        message,
        placementInfo.getPlacementId(),
        placementInfo.getAdUnitId(),
        message);
  }

  /**
   * Creates an internal signals error.
   *
   * @param message The message of the error.
   * @return The ad error object of the error.
   */
  public static b_2 e(String message) {
    // With no placement to report, the message itself is the only format arg.
    return new b_2(c_2.INTERNAL_SIGNALS_ERROR, message, message);
  }

  /**
   * Creates the error for a missing ad.
   *
   * @param placementId The placement ID of the ad.
   * @param adUnitId The ad unit ID of the ad.
   * @param message The message of the error.
   * @return The ad error object of the error.
   */
  public static b_2 f(String placementId, String adUnitId, String message) {
    // Takes the IDs as strings rather than a PlacementInfo, so it works when only the IDs are
    // known, as in k_2.e.
    return new b_2(c_2.NO_AD_ERROR, message, placementId, adUnitId, message);
  }
}
