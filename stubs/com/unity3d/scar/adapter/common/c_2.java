/* Stand-in for part of the Unity SCAR adapter (absent here): its error codes. */
package com.unity3d.scar.adapter.common;

public enum c_2 {
  AD_NOT_LOADED_ERROR(1),
  SCAR_UNSUPPORTED(2),
  INTERNAL_LOAD_ERROR(3),
  INTERNAL_SHOW_ERROR(4),
  INTERNAL_SIGNALS_ERROR(5),
  NO_AD_ERROR(6);

  private final int code;

  c_2(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
