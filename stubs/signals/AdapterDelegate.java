/* Stand-in for part of the Unity SCAR adapter (absent here): the delegate of an adapter's signal calls. */
package signals;

import android.content.Context;

import java.util.List;

import ads.AdLoadOptions;

public interface AdapterDelegate {
  void loadAd(Context context, String placementId, AdLoadOptions options, SignalListener listener);

  void initialize(Context context, List placementInfos, SignalListener listener);

  void setUserConsent(Context context, boolean consent, SignalListener listener);
}
