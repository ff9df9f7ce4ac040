/* Stand-in for part of the Unity SCAR adapter (absent here): an ad placement. */
package ads;

public class PlacementInfo {
  private final String placementId;
  private final String adUnitId;

  public PlacementInfo(String placementId, String adUnitId) {
    this.placementId = placementId;
    this.adUnitId = adUnitId;
  }

  public String getPlacementId() {
    return placementId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
