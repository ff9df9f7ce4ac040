/* Stand-in for part of the Unity SCAR adapter (absent here): a loaded ad. */
package ads;

import android.app.Activity;

public interface LoadedAd {
  void show(Activity activity);
}
