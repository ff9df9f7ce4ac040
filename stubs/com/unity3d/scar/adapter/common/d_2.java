/* Stand-in for part of the Unity SCAR adapter (absent here): the handler of its errors. */
package com.unity3d.scar.adapter.common;

public interface d_2 {
  void handleError(m error);
}
